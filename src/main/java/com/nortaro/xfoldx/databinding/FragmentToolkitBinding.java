/*
 * Wraps the inflated fragment_toolkit layout so a fragment can reach its RecyclerView without
 * lookups of its own. inflate builds the view tree and passes it to bind, which finds the list by
 * R.id.recycler_view and stores it with the root. getRoot hands that root to the fragment to show.
 */
package com.nortaro.xfoldx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.R;

/**
 * Toolkit page: the list of feature cards.
 */
public final class FragmentToolkitBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentToolkitBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolkitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the root's layout attributes become LayoutParams; attaching is
    // left to addView below, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_toolkit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolkitBinding bind(@NonNull View rootView) {
    // bind also works on a tree inflated elsewhere, as long as it holds a view with
    // R.id.recycler_view.
    RecyclerView recyclerView = require(rootView, R.id.recycler_view);
    return new FragmentToolkitBinding((View) rootView, recyclerView);
  }

  /** Finds a required child view; a missing one is named in the exception. */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
