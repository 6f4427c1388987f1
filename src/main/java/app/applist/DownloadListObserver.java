/*
 * Copies each emitted list into a field of the target fragment and into its adapter. For the
 * download list it also switches between the recycler view and an empty view and dismisses the
 * progress bar.
 */
package app.applist;

import android.view.View;

import androidx.lifecycle.Observer;

import app.base.BaseBindingFragment;
import app.databinding.FragmentLayerBinding;

import java.util.List;

/**
 * Kind 0 feeds the FolderFragment download list. Every other kind feeds a TypeFragment file list.
 */
public final class DownloadListObserver implements Observer {
    public final int kind;
    public final BaseBindingFragment target;

    public DownloadListObserver(BaseBindingFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }



    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                List list = (List) obj;
                FolderFragment.Companion companion = FolderFragment.Companion;
                FolderFragment owner = (FolderFragment) target;

                boolean empty = (list == null || list.isEmpty());
                boolean hasItems = !empty;
                // A null or empty emission keeps the previous downloads.
                if (hasItems) {
                    // owner.downloads is later edited in place by DownloadMenuListener's delete
                    // action before the adapter is notified.
                    owner.downloads = list;
                    owner.adapter.setDownloads(list);
                    ((FragmentLayerBinding) owner.getBinding()).emptyView.setVisibility(View.GONE);
                    ((FragmentLayerBinding) owner.getBinding()).recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((FragmentLayerBinding) owner.getBinding()).emptyView.setVisibility(View.VISIBLE);
                    ((FragmentLayerBinding) owner.getBinding()).recyclerView.setVisibility(View.GONE);
                }

                // The progress bar is dismissed on every emission, including the empty case.
                if (((FragmentLayerBinding) owner.getBinding()).progressBar.getVisibility() == View.VISIBLE) {
                    ((FragmentLayerBinding) owner.getBinding()).progressBar.setVisibility(View.GONE);
                }

            }
            break;
            default: {
                List list = (List) obj;
                TypeFragment owner = (TypeFragment) target;
                // This branch has no empty check: the field and the adapter take whatever arrives,
                // and no view visibility changes.
                owner.files = list;
                owner.adapter.setFiles(list);

            }
            break;
        }
    }

}
