package galdelia;

import java.util.Map;

/** Receives the attribution the server holds for this install (ad_network, campaign_name ...). */
public interface AttributionCallback extends Callback {
    void onSuccess(Map<String, String> attribution);
}
