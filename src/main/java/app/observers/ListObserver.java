package app.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.nortaro.xfoldx.databinding.FragmentSearchBinding;
import com.nortaro.xfoldx.toolkit.SecurityActivity;

import java.util.ArrayList;
import java.util.List;

import app.downloads.adapter.VisibilityObserver;
import ui.SearchFragment;

/**
 * Observer whose kind selects the target: 1 a FolderFragment (its media list, handled as
 * VisibilityObserver does), 2 a SearchFragment (search results), 3 a SecurityActivity (its apps).
 */
public final class ListObserver implements Observer {
    public final int kind;
    public final Object target;

    public ListObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        List list = (List) object;
        switch (this.kind) {
            case 1:
                new VisibilityObserver(this.target, 1).onChanged(list);
                return;
            case 2: {
                SearchFragment fragment = (SearchFragment) this.target;
                boolean empty = list == null || list.isEmpty();
                fragment.getAdapter().setFileData(empty ? new ArrayList() : list);
                FragmentSearchBinding binding = fragment.getBinding();
                if (binding != null) {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.noDataFound.setVisibility(empty ? View.VISIBLE : View.GONE);
                    binding.fileRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
                }
                return;
            }
            default:
                ((SecurityActivity) this.target).setApps(list);
        }
    }
}
