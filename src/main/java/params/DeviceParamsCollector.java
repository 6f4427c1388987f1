package params;

import android.os.Build;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import interfaces.ParamCollector;
import tracking.KeyValueStore;

/**
 * The install's params: galdelia_id (made once and kept in the store), the device and, once the
 * ConnectionManager has stored it, the install referrer.
 */
public final class DeviceParamsCollector implements ParamCollector {
    public static final String ID_KEY = "galdelia_id";
    public static final String REFERRER_KEY = "referrer";
    private final KeyValueStore store;

    public DeviceParamsCollector(KeyValueStore store) {
        this.store = store;
    }

    @Override
    public void collect(Map<String, String> params) {
        if (!store.hasKey(ID_KEY)) {
            store.putString(ID_KEY, UUID.randomUUID().toString());
        }
        params.put(ID_KEY, store.getString(ID_KEY, null));
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device", Build.MODEL);
        params.put("locale", Locale.getDefault().toString());
        String referrer = store.getString(REFERRER_KEY, null);
        if (referrer != null) {
            params.put(REFERRER_KEY, referrer);
        }
    }
}
