package androidx.camera.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.facebook.FacebookButtonBase;
import com.facebook.internal.v_2;
import com.facebook.login.widget.LoginButton;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import d1.r_2;
import d1.x_2;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import r8.a_2;

/**
 * Dispatches on type 0 to 4; any other value reaches the audio event dispatcher. Each case casts
 * target and argument to its own expected classes.
 */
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
                CameraX.d((CameraX) this.target, (CallbackToFutureAdapter.Completer) this.argument);
                return;
            case 1:
                ImageCapture.b((ImageCapture) this.target, (ImageCapture.OnImageCapturedCallback) this.argument);
                return;
            case 2:
                DeferrableSurface.a((DeferrableSurface) this.target, (String) this.argument);
                return;
            case 3:
                Context context = (Context) this.target;
                String applicationId = (String) this.argument;
                x_2 sdk = x_2.a;
                a_2.h(applicationId, "$applicationId");
                x_2 shieldedSdk = x_2.a;
                a_2.g(context, "applicationContext");
                // Skipped entirely when this check returns true. Inside, plain Exceptions are
                // dropped, and other Throwables go to v1.a_2.a.
                if (!v1.a_2.b(shieldedSdk)) {
                    try {
                        com.facebook.internal.b identifiers = com.facebook.internal.b.f.b(context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        String pingKey = a_2.o(applicationId, "ping");
                        long lastPing = sharedPreferences.getLong(pingKey, 0);
                        JSONObject installEvent;
                        try {
                            l1.f eventParams = l1.f.a;
                            installEvent = l1.f.a(l1.f.a_2.MOBILE_INSTALL_EVENT, identifiers,
                                    com.facebook.appevents.l_2.a.a(context), x_2.h(context), context);
                        } catch (JSONException exception) {
                            throw new r_2("An error occurred while publishing install.", exception);
                        }
                        // Builds "<applicationId>/activities", for example "123/activities".
                        String path = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                        a_2.g(path, "java.lang.String.format(format, *args)");
                        Objects.requireNonNull(x_2.t);
                        d1.a0_2 request = d1.a0_2.j.i(null, path, installEvent, null);
                        // The request is built every time but executed only while no ping is
                        // stored. The timestamp is saved only when the result's c field is null.
                        // Otherwise it stays 0 and a later run tries again.
                        if (lastPing == 0) {
                            if (request.c().c == null) {
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putLong(pingKey, System.currentTimeMillis());
                                edit.apply();
                            }
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable error) {
                        v1.a_2.a(error, shieldedSdk);
                    }
                }
                return;
            // Loads settings for appId, then posts p0_2 case 5 to the activity's UI thread, so the
            // button itself is handled only there.
            case 4:
                String appId = (String) this.target;
                FacebookButtonBase loginButton = (LoginButton) this.argument;
                int i = LoginButton.A;
                a_2.h(appId, "$appId");
                a_2.h(loginButton, "this$0");
                com.facebook.internal.x_2 settingsManager = com.facebook.internal.x_2.a;
                v_2 settings = com.facebook.internal.x_2.f(appId, false);
                loginButton.getActivity().runOnUiThread(new p0_2(loginButton, settings, 5));
                return;
            default:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.target,
                        (Exception) this.argument);
                return;
        }
    }
}
