/*
 * String key-value store backed by a SharedPreferences file opened in private mode.
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class PreferencesStore implements KeyValueStore {
    public final SharedPreferences prefs;

    public PreferencesStore(Context context) {
        this.prefs = context.getSharedPreferences("galdeliaInstallPreferences", Context.MODE_PRIVATE);
    }

    public final String getString(String str, String str2) {
        try {
            // A key holding a non-string value makes SharedPreferences throw ClassCastException.
            // This is logged and the default is returned, the same result as a missing key.
            return this.prefs.getString(str, str2);
        } catch (ClassCastException e) {
            Log.e("Galdelia", "Tried to retrieve value from shared prefs but got " + e.getLocalizedMessage());
            return str2;
        }
    }

    public final boolean hasKey(String str) {
        return this.prefs.contains(str);
    }

    public final void putString(String str, String str2) {
        // apply writes to disk asynchronously, but reads through this same preferences object see
        // the new value at once.
        this.prefs.edit().putString(str, str2).apply();
    }
}
