/*
 * Reacts to list emissions by storing the new list on the target fragment and switching which of
 * its views are shown. The kind fixed at construction picks both the branch and the cast: 0 treats
 * the target as an AppsFragment holding apks, and any other value treats it as a TypeFragment
 * holding files. Each branch writes into a field of the fragment, may pass data to the fragment's
 * adapter, and toggles list versus placeholder visibility, so the fragment's binding must exist
 * whenever the observed data changes.
 */
package app.applist;

import android.view.View;

import androidx.lifecycle.Observer;

import app.base.BaseBindingFragment;
import app.databinding.DetailPanelBinding;
import app.databinding.SearchListBinding;

import java.util.List;

public final class ApkListObserver implements Observer {
    public final int kind;
    public final BaseBindingFragment target;

    public ApkListObserver(BaseBindingFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                List list = (List) obj;
                AppsFragment.Companion factory = AppsFragment.Companion;
                final AppsFragment owner = (AppsFragment) target;

                // The field is replaced even when the list is empty, so a later search over apks
                // filters exactly what this emission delivered.
                owner.apks = list;
                // On an empty list the adapter keeps its old items; only the recycler view is
                // hidden and the placeholder container shown.
                if (!list.isEmpty()) {
                    owner.getAdapter().setItems(owner.apks);
                    ((SearchListBinding) owner.getBinding()).recyclerView.setVisibility(View.VISIBLE);
                    ((SearchListBinding) owner.getBinding()).listContainer.setVisibility(View.GONE);
                } else {
                    ((SearchListBinding) owner.getBinding()).recyclerView.setVisibility(View.GONE);
                    ((SearchListBinding) owner.getBinding()).listContainer.setVisibility(View.VISIBLE);
                }

            }
            break;
            default: {
                List list = (List) obj;
                TypeFragment.TypeFragmentFactory companion = TypeFragment.TypeFragmentFactory;
                TypeFragment owner = (TypeFragment) target;
                // A null or empty list leaves owner.files and the adapter untouched and only swaps
                // in the empty view.
                boolean empty = (list == null || list.isEmpty());
                boolean hasItems = !empty;
                if (hasItems) {
                    owner.files = list;
                    owner.adapter.setFiles(list);
                    ((DetailPanelBinding) owner.getBinding()).emptyView.setVisibility(View.GONE);
                    ((DetailPanelBinding) owner.getBinding()).list.setVisibility(View.VISIBLE);
                } else {
                    ((DetailPanelBinding) owner.getBinding()).emptyView.setVisibility(View.VISIBLE);
                    ((DetailPanelBinding) owner.getBinding()).list.setVisibility(View.GONE);
                }

                // The loading view is dismissed after every emission, empty or not.
                if (((DetailPanelBinding) owner.getBinding()).loadingView.getVisibility() == View.VISIBLE) {
                    ((DetailPanelBinding) owner.getBinding()).loadingView.setVisibility(View.GONE);
                }

            }
            break;
        }
    }

}
