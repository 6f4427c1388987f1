/*
 * Handles list emissions for three targets chosen by type. Type 0 offers the list to a
 * HomeAdapter's recent row, but only while that row is empty. Type 1 stores an app list on an
 * AppsFragment and shows either the name-sorted list or the empty container. Any other type stores
 * files on a TypeFragment and hands the same list to its adapter.
 */
package app.downloads.adapter;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import adapter.FileListAdapter;
import app.applist.AppNameSortComparator;
import app.applist.AppsFragment;
import app.applist.TypeFragment;
import app.databinding.SearchListBinding;

import java.util.List;
import java.util.Objects;

public final class ViewStateObserver implements Observer {
    public final int type;
    public final Object target;

    public ViewStateObserver(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0: {
                HomeAdapter homeAdapter = (HomeAdapter) this.target;
                List list = (List) object;
                // Unlike VisibilityObserver type 0, which always replaces the row, this branch
                // writes only into an empty row. The recent adapter must exist, or requireNonNull
                // throws.
                RecentAdapter recentAdapter = homeAdapter.getRecentAdapter();
                Objects.requireNonNull(recentAdapter);
                // Top media is the fallback: it fills the row only while no recent media has.
                if (recentAdapter.getDownloads().isEmpty()) {
                    recentAdapter.setDownloads(list);
                }
                return;
            }
            case 1: {
                AppsFragment appsFragment = (AppsFragment) this.target;
                List list = (List) object;
                AppsFragment.Companion companion = AppsFragment.Companion;
                // The unsorted list is kept in apps. Only the adapter gets the copy sorted by
                // AppNameSortComparator through sortedWith.
                appsFragment.apps = list;
                // A non-empty list shows the recycler view and hides listContainer, and an empty
                // list does the reverse.
                if (!list.isEmpty()) {
                    appsFragment.getAdapter().setItems(kotlin.collections.CollectionsKt.sortedWith(appsFragment.apps, new AppNameSortComparator<>()));
                    // The binding is fetched and checked again before each use, and a null binding
                    // throws.
                    ViewBinding binding = appsFragment.getBinding();
                    Objects.requireNonNull(binding);
                    ((SearchListBinding) binding).recyclerView.setVisibility(0);
                    binding = appsFragment.getBinding();
                    Objects.requireNonNull(binding);
                    ((SearchListBinding) binding).listContainer.setVisibility(8);
                } else {
                    ViewBinding binding = appsFragment.getBinding();
                    Objects.requireNonNull(binding);
                    ((SearchListBinding) binding).recyclerView.setVisibility(8);
                    binding = appsFragment.getBinding();
                    Objects.requireNonNull(binding);
                    ((SearchListBinding) binding).listContainer.setVisibility(0);
                }
                return;
            }
            default: {
                TypeFragment typeFragment = (TypeFragment) this.target;
                List list = (List) object;
                // files keeps the emitted list, and the adapter receives the same reference.
                typeFragment.files = list;
                FileListAdapter adapter = typeFragment.adapter;
                // The adapter must be set before the first emission, or requireNonNull throws.
                Objects.requireNonNull(adapter);
                adapter.setFiles(list);
                return;
            }
        }
    }
}
