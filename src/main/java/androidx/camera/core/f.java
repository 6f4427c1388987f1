/*
 * Runnable that holds a target, one argument and an int selector; run() casts both objects to the
 * types that selector expects. Cases 0 to 2 serve camera work: forwarding a CameraX shutdown
 * result into a completer, failing a capture callback with ERROR_INVALID_CAMERA, and logging a
 * terminated DeferrableSurface. Case 3 posts a mobile install event for an application while its
 * stored ping is 0. Case 4 fetches app settings and hands them to a login button's UI thread
 * through p0_2. Any other value reports an audio codec error. Objects that don't match their case
 * make run() throw ClassCastException.
 */
package androidx.camera.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.facebook.FacebookButtonBase;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.internal.AppEventsLoggerUtility;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.login.widget.LoginButton;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class f implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public f(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // propagate ties the completer to the shutdown future, so the completer finishes
                // with the same result or failure that shutdown() produces.
                Futures.propagate(((CameraX) this.target).shutdown(), (CallbackToFutureAdapter.Completer) this.argument);
                return;
            case 1:
                ((ImageCapture.OnImageCapturedCallback) this.argument).onError(new ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this.target + "]", null));
                return;
            case 2:
                // Both objects are only concatenated into the log text, so either may be of any
                // type, including null.
                Logger.d("DeferrableSurface", "Surface terminated[" + this.target + "] " + this.argument);
                return;
            case 3:
                Context context = (Context) this.target;
                String applicationId = (String) this.argument;
                Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                FacebookSdk shieldedSdk = FacebookSdk.INSTANCE;
                // Both null checks run before the gate and outside the try, so a null id or
                // context throws out of run() instead of reaching the shield.
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                // Skipped entirely while the crash shield marks the SDK as crashing. Inside, plain
                // Exceptions are dropped, and other Throwables go to the shield.
                if (!CrashShieldHandler.isObjectCrashing(shieldedSdk)) {
                    try {
                        AttributionIdentifiers identifiers = AttributionIdentifiers.Companion.getAttributionIdentifiers(context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE);
                        // The key is the application id followed by "ping", so "123" gives
                        // "123ping" in the attributionTracking preferences file. The value stays 0
                        // until a post succeeds.
                        String pingKey = Intrinsics.stringPlus(applicationId, "ping");
                        long lastPing = sharedPreferences.getLong(pingKey, 0);
                        JSONObject installEvent;
                        try {
                            AppEventsLoggerUtility eventParams = AppEventsLoggerUtility.INSTANCE;
                            // A JSONException while building the body is rethrown as
                            // FacebookException. The outer catch (Exception) then drops it
                            // silently.
                            installEvent = AppEventsLoggerUtility.getJSONObjectForGraphAPICall(AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT, identifiers,
                                    AppEventsLogger.Companion.getAnonymousAppDeviceGUID(context), FacebookSdk.getLimitEventAndDataUsage(context), context);
                        } catch (JSONException exception) {
                            throw new FacebookException("An error occurred while publishing install.", exception);
                        }
                        // Graph path is the id followed by "/activities", for example
                        // "123/activities".
                        String path = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                        Intrinsics.checkNotNullExpressionValue(path, "java.lang.String.format(format, *args)");
                        Objects.requireNonNull(GraphRequest.Companion);
                        // POST request with no access token and no callback, carrying the install
                        // event JSON as its body.
                        GraphRequest request = GraphRequest.Companion.newPostRequest(null, path, installEvent, null);
                        // The request is built every time but executed only while no ping is
                        // stored. The timestamp is saved only when the response has no error.
                        // Otherwise it stays 0 and a later run tries again.
                        if (lastPing == 0) {
                            // executeAndWait blocks until the response arrives, so this case
                            // belongs on a background thread.
                            if (request.executeAndWait().getError() == null) {
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putLong(pingKey, System.currentTimeMillis());
                                edit.apply();
                            }
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable error) {
                        // Only non-Exception Throwables, such as Errors, reach the shield, because
                        // the catch above already takes every Exception.
                        CrashShieldHandler.handleThrowable(error, shieldedSdk);
                    }
                }
                return;
            // Loads settings for appId, then posts p0_2 case 5 to the button's UI thread, so the
            // button itself is handled only there.
            case 4:
                // The order here is the reverse of p0_2 case 5: target is the app id and argument
                // is the button.
                String appId = (String) this.target;
                FacebookButtonBase loginButton = (LoginButton) this.argument;
                Intrinsics.checkNotNullParameter(appId, "$appId");
                Intrinsics.checkNotNullParameter(loginButton, "this$0");
                FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(appId, false);
                // The settings, possibly null, go to the button's own thread queue instead of
                // touching the view from this thread.
                loginButton.post(new p0_2(loginButton, settings, 5));
                return;
            default:
                ((AudioRendererEventListener.EventDispatcher) this.target).audioCodecError((Exception) this.argument);
                return;
        }
    }
}
