package androidx.camera.core;

import android.view.View;
import android.widget.EditText;

import com.applovin.exoplayer2.d.g_2;
import com.facebook.appevents.a_2;
import com.facebook.appevents.j_2;
import com.facebook.appevents.k_2;
import com.facebook.appevents.v_2;
import com.facebook.login.widget.LoginButton;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import e1.e_2;

import java.util.List;

import n1.c_2;

/**
 * Dispatches on type 0 to 5; any other value reaches the audio event dispatcher. Each case casts
 * target and argument to its own classes.
 */
public final class p0_2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public p0_2(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Preview.b((Preview.SurfaceProvider) this.target, (SurfaceRequest) this.argument);
                return;
            case 1:
                g_2.a_2.d((g_2.a_2) this.target, (g_2) this.argument);
                return;
            case 2:
                a_2 accessTokenAppId = (a_2) this.target;
                v_2 appEvents = (v_2) this.argument;
                j_2 queueInstance = j_2.a;
                // Gated cases skip their body when v1.a_2.b returns true. Their Throwables go to
                // v1.a_2.a under the same key instead of escaping.
                if (!v1.a_2.b(j_2.class)) {
                    try {
                        r8.a_2.h(accessTokenAppId, "$accessTokenAppId");
                        r8.a_2.h(appEvents, "$appEvents");
                        k_2.c(accessTokenAppId, appEvents);
                    } catch (Throwable error) {
                        v1.a_2.a(error, j_2.class);
                    }
                }
                return;
            case 3:
                View view = (View) this.target;
                e_2 tracker = (e_2) this.argument;
                e_2.a_2 companion = e_2.g;
                if (!v1.a_2.b(e_2.class)) {
                    try {
                        r8.a_2.h(view, "$view");
                        r8.a_2.h(tracker, "this$0");
                        // Only EditText views reach the tracker; other views do nothing.
                        if (view instanceof EditText) {
                            tracker.b(view);
                        }
                    } catch (Throwable error) {
                        v1.a_2.a(error, e_2.class);
                    }
                }
                return;
            case 4:
                String applicationId = (String) this.target;
                com.facebook.appevents.d event = (com.facebook.appevents.d) this.argument;
                n1.a_2 processingInstance = n1.a_2.a;
                if (!v1.a_2.b(n1.a_2.class)) {
                    try {
                        r8.a_2.h(applicationId, "$applicationId");
                        r8.a_2.h(event, "$event");
                        c_2 sender = c_2.a;
                        // The single event is wrapped in a list because the sender takes a list.
                        List events = r3.e_2.F(event);
                        // This inner gate and catch use c_2, so a send failure is reported against
                        // the sender, not n1.a_2.
                        if (!v1.a_2.b(c_2.class)) {
                            try {
                                sender.b(c_2.a_2.CUSTOM_APP_EVENTS, applicationId, events);
                            } catch (Throwable error) {
                                v1.a_2.a(error, c_2.class);
                            }
                        }
                    } catch (Throwable error) {
                        v1.a_2.a(error, n1.a_2.class);
                    }
                }
                return;
            case 5:
                LoginButton loginButton = (LoginButton) this.target;
                com.facebook.internal.v_2 settings = (com.facebook.internal.v_2) this.argument;
                int i = LoginButton.A;
                r8.a_2.h(loginButton, "this$0");
                // settings can be null, coming from f case 4, and then nothing happens. The button
                // is updated only when settings.c is true and it is VISIBLE (0).
                if (!v1.a_2.b(loginButton) && settings != null) {
                    try {
                        if (settings.c && loginButton.getVisibility() == 0) {
                            loginButton.i(settings.b);
                        }
                    } catch (Throwable error) {
                        v1.a_2.a(error, loginButton);
                    }
                }
                return;
            default:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.target,
                        (Exception) this.argument);
                return;
        }
    }
}
