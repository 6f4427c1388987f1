/*
 * Runs a search over the AppsFragment's current data when the keyboard's search action fires, then
 * shows the matches or a placeholder. The fragment's type picks the source: 0 filters owner.apps
 * by app name or package name, 1 filters owner.apks by name, and any other type leaves the screen
 * as it is. Matches are sorted with a comparator before reaching the adapter. The fragment's
 * stored lists are never changed here, so each search starts again from the full data.
 */
package app.applist;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import com.nortaro.xfoldx.bean.ApkInfo;
import com.nortaro.xfoldx.bean.AppInfo;
import app.databinding.SearchListBinding;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AppSearchListener implements TextView.OnEditorActionListener {
    public final AppsFragment owner;

    public AppSearchListener(AppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AppsFragment owner = this.owner;
        AppsFragment.Companion factory = AppsFragment.Companion;
        // Only the search IME action is handled; any other action id goes straight to the final
        // return.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String input = textView.getText().toString();
            // Empty input changes nothing, so whatever the last search or emission displayed stays
            // on screen.
            if (!TextUtils.isEmpty(input)) {
                if (owner.type == 0) {
                    Iterable apps = owner.apps;
                    Collection matches = new ArrayList();
                    Iterator it = apps.iterator();
                    Object element;
                    String name, path;
                    while (it.hasNext()) {
                        element = it.next();
                        name = ((AppInfo) element).getAppName();
                        // StringsKt.contains with ignoreCase false is case-sensitive: input "Map"
                        // matches a name "Maps" but not "maps".
                        boolean nameMatches = StringsKt.contains(name, input, false);
                        path = ((AppInfo) element).getPackageName();
                        // The non-short-circuit | evaluates both tests, and an app is kept if
                        // either its name or its package name contains the input. For example,
                        // input "mail" keeps an app named "Inbox" whose package is
                        // "com.example.mail".
                        if (StringsKt.contains(path, input, false) | nameMatches) {
                            matches.add(element);
                        }
                    }

                    List dataList = (List) matches;
                    if (!dataList.isEmpty()) {
                        owner.getAdapter().setItems(CollectionsKt.sortedWith(dataList, new AppNameSorter<>()));
                        ((SearchListBinding) owner.getBinding()).recyclerView.setVisibility(View.VISIBLE);
                        ((SearchListBinding) owner.getBinding()).listContainer.setVisibility(View.GONE);
                    } else {
                        ((SearchListBinding) owner.getBinding()).recyclerView.setVisibility(View.GONE);
                        ((SearchListBinding) owner.getBinding()).listContainer.setVisibility(View.VISIBLE);
                    }
                } else if (owner.type == 1) {
                    Iterable apks = owner.apks;
                    Collection matches = new ArrayList();
                    Iterator it = apks.iterator();
                    Object element;
                    String name;
                    while (it.hasNext()) {
                        element = it.next();
                        name = ((ApkInfo) element).getName();
                        // Apks are matched on name alone, again case-sensitively.
                        if (StringsKt.contains(name, input, false)) {
                            matches.add(element);
                        }
                    }

                    List dataList = (List) matches;
                    if (!dataList.isEmpty()) {
                        owner.getAdapter().setItems(CollectionsKt.sortedWith(dataList, new ApkNameOrder<>()));
                        ((SearchListBinding) owner.getBinding()).recyclerView.setVisibility(View.VISIBLE);
                        ((SearchListBinding) owner.getBinding()).listContainer.setVisibility(View.GONE);
                    } else {
                        ((SearchListBinding) owner.getBinding()).recyclerView.setVisibility(View.GONE);
                        ((SearchListBinding) owner.getBinding()).listContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Returning false leaves the event unconsumed, so the TextView may still apply its own
        // handling of the action.
        return false;
    }

}
