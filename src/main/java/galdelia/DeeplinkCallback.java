package galdelia;

import java.util.Map;

/** Receives the install referrer data the server sent back for a deeplink request. */
public interface DeeplinkCallback extends Callback {
    void onSuccess(boolean nonOrganic, boolean firstLaunch, Map<String, String> params);
}
