/*
 * Routes list emissions to one of two fragments, chosen by the kind given at construction. Kind 0
 * shows files in a TypeFragment, swapping between the list and the empty view and hiding the
 * loading view. Any other kind treats the target as a SearchFragment and rebuilds its search
 * history keys from the emitted beans.
 */
package app.applist;

import android.view.View;

import androidx.lifecycle.Observer;

import app.base.BaseBindingFragment;
import com.nortaro.xfoldx.bean.SearchHistoryBean;
import app.databinding.DetailPanelBinding;
import ui.SearchFragment;

import java.util.Iterator;
import java.util.List;

public final class FragmentUpdateObserver implements Observer {
    public final int kind;
    public final BaseBindingFragment target;

    public FragmentUpdateObserver(BaseBindingFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                List files = (List) obj;
                TypeFragment.TypeFragmentFactory companion = TypeFragment.TypeFragmentFactory;
                TypeFragment owner = (TypeFragment) target;
                // A null or empty list keeps the old files and adapter data but still switches to
                // the empty view.
                boolean empty = (files == null || files.isEmpty());
                boolean hasItems = !empty;
                if (hasItems) {
                    owner.files = files;
                    owner.adapter.setFiles(files);
                    ((DetailPanelBinding) owner.getBinding()).emptyView.setVisibility(View.GONE);
                    ((DetailPanelBinding) owner.getBinding()).list.setVisibility(View.VISIBLE);
                } else {
                    ((DetailPanelBinding) owner.getBinding()).emptyView.setVisibility(View.VISIBLE);
                    ((DetailPanelBinding) owner.getBinding()).list.setVisibility(View.GONE);
                }

                if (((DetailPanelBinding) owner.getBinding()).loadingView.getVisibility() == View.VISIBLE) {
                    ((DetailPanelBinding) owner.getBinding()).loadingView.setVisibility(View.GONE);
                }

                break;
            }
            default: {
                List list = (List) obj;
                SearchFragment owner = (SearchFragment) target;
                boolean empty = (list == null || list.isEmpty());
                boolean hasItems = !empty;
                // A null or empty history list leaves the old keys in place and skips rendering,
                // so the last shown history stays on screen.
                if (hasItems) {
                    // Clearing first stops keys from an earlier emission piling up. For example,
                    // emissions [a, b] then [b, c] leave [b, c], not [a, b, b, c].
                    owner.getHistoryKeys().clear();
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        SearchHistoryBean entity = (SearchHistoryBean) element;
                        owner.getHistoryKeys().add(entity.getSearch_history());
                    }

                    // Rendering runs once, after the whole key list has been rebuilt, not once per
                    // item.
                    owner.renderHistory();
                }
            }
        }
    }
}
