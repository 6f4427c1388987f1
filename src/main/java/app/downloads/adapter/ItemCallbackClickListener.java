/*
 * Handles a click on one LanguageAdapter row. It reads the language code and name at the captured
 * position from the adapter's two parallel lists and passes both to onLanguageSelected, if that
 * callback is set.
 */
package app.downloads.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemCallbackClickListener implements View.OnClickListener {
    public final LanguageAdapter owner;
    public final int position;

    public ItemCallbackClickListener(LanguageAdapter languageAdapter, int position) {
        this.owner = languageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.owner;
        int position = this.position;
        Function2<? super String, ? super String, Unit> callback = languageAdapter.onLanguageSelected;
        if (callback != null) {
            // The position is fixed when the listener is created, so it must still be a valid
            // index into both lists when the click arrives.
            callback.invoke(languageAdapter.languageCodes.get(position), languageAdapter.languageNames.get(position));
        }
    }
}
