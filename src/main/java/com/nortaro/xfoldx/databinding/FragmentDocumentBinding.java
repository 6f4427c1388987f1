/*
 * Holds the views of fragment_document, built by inflating the layout or from an already-inflated
 * root. inflate always inflates detached and attaches afterwards. bind then checks every required
 * ID before building the instance through the private constructor, so an instance exists only when
 * all its views were found.
 */
package com.nortaro.xfoldx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.xfoldx.R;

/**
 * Views of fragment_document, one tab of the document screen: a toolbar that gives way to a search
 * bar, the file list and its empty and loading views.
 */
public final class FragmentDocumentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final Toolbar tbDoc;

    @NonNull
    public final FrameLayout searchContainer;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final View loadingView;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind, after the presence checks.
     */
    private FragmentDocumentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull Toolbar tbDoc, @NonNull FrameLayout searchContainer, @NonNull EditText searchInput,
            @NonNull ImageView filterIcon, @NonNull View loadingView, @NonNull LinearLayout listContainer,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.tbDoc = tbDoc;
        this.searchContainer = searchContainer;
        this.searchInput = searchInput;
        this.filterIcon = filterIcon;
        this.loadingView = loadingView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView gives the same result as attaching during
        // inflation. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentDocumentBinding bind(@NonNull View root) {
        // Field names differ from the IDs: tbDoc is R.id.toolbar, searchContainer is
        // R.id.searchView and filterIcon is R.id.empty_icon. This order decides which ID the
        // exception names when several are absent.
        int[] required = {R.id.ad_container, R.id.toolbar, R.id.searchView, R.id.search_input,
                R.id.empty_icon, R.id.loadingView, R.id.list_container, R.id.recycler_view};
        for (int id : required) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                // getResourceName turns the int ID into its full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // The root itself must be a LinearLayout or this cast throws. Each child is looked up
        // again by ID and goes to the constructor parameter in the same position it had in the
        // check array.
        return new FragmentDocumentBinding((LinearLayout) root, root.findViewById(R.id.ad_container),
                root.findViewById(R.id.toolbar), root.findViewById(R.id.searchView),
                root.findViewById(R.id.search_input), root.findViewById(R.id.empty_icon),
                root.findViewById(R.id.loadingView), root.findViewById(R.id.list_container),
                root.findViewById(R.id.recycler_view));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
