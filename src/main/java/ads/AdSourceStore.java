package ads;

import app.config.AppConfig;

/** Whether this install came from an ad network: the app's "ad user" flag (BASE_KEY2). */
public final class AdSourceStore {
    public static final AdSourceStore instance = new AdSourceStore();

    public boolean isAdUser() {
        return AppConfig.isEnabled();
    }

    public void markAdUser() {
        AppConfig.setEnabled(true);
    }
}
