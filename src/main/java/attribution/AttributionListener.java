package attribution;

import galdelia.AttributionCallback;

/** The app's name for the attribution callback GaldeliaSdk.getAttributionInfo takes. */
public interface AttributionListener extends AttributionCallback {
}
