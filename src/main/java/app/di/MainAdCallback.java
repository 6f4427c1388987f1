/*
 * Attribution listener that marks the user as an ad user when the reported ad_network value
 * matches tiktok or google, unless the user is already marked.
 */
package app.di;

import java.util.Map;

import ads.AdSourceStore;
import attribution.AttributionListener;
import text.StringChecks;

public final class MainAdCallback implements AttributionListener {

    public static final MainAdCallback instance = new MainAdCallback();

    @Override
    public void onSuccess(Map attribution) {

        // A null map yields null here, which Boolean.TRUE.equals treats as false, so nothing
        // happens.
        Boolean containsKey = attribution != null ? attribution.containsKey("ad_network") : null;

        if (Boolean.TRUE.equals(containsKey)) {
            String adNetwork = (String) attribution.get("ad_network");
            // The stored flag is checked first, so a user already marked is left alone; a null or
            // empty network value is skipped.
            if (!AdSourceStore.instance.isAdUser()) {
                if (!(adNetwork == null || adNetwork.length() == 0)) {
                    if (StringChecks.contains(adNetwork, "tiktok")) {
                        AdSourceStore.instance.markAdUser();
                    } else if (StringChecks.contains(adNetwork, "google")) {
                        AdSourceStore.instance.markAdUser();
                    }
            }
        }
    }
    }

}
