package androidx.camera.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import n1.a_2;
import n1.c_2;

import vf.q_2;

/**
 * Runs one of two actions chosen by type. 0 forwards to an image-capture callback. Any other value
 * runs the once-per-id install ping below. Fields are untyped, so a target or argument of the
 * wrong class fails at the cast when run.
 */
public final class d0_2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object first;
    public final Object second;

    public d0_2(Object target, Object first, Object second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ImageCapture.d((ImageCapture) this.target, (Executor) this.first, (ImageCapture.OnImageCapturedCallback) this.second);
                return;
            default:
                Context context = (Context) this.target;
                String preferencesName = (String) this.first;
                String applicationId = (String) this.second;
                a_2 instance = a_2.a;
                // When this check returns true the whole block is skipped. Throwables are passed
                // to v1.a_2.a instead of escaping run().
                if (!v1.a_2.b(a_2.class)) {
                    try {
                        r8.a_2.h(context, "$context");
                        SharedPreferences preferences = context.getSharedPreferences(preferencesName, 0);
                        String pingKey = r8.a_2.o(applicationId, "pingForOnDevice");
                        // An absent key reads as 0 and means no ping yet. The key includes the
                        // application id, so each id pings once.
                        if (preferences.getLong(pingKey, 0) == 0) {
                            c_2 sender = c_2.a;
                            if (!v1.a_2.b(c_2.class)) {
                                try {
                                    r8.a_2.h(applicationId, "applicationId");
                                    sender.b(c_2.a_2.MOBILE_APP_INSTALL, applicationId, q_2.c);
                                } catch (Throwable error) {
                                    v1.a_2.a(error, c_2.class);
                                }
                            }
                            // The timestamp is stored even when sending threw and was caught
                            // above, so a failed send is not retried later. apply() writes
                            // asynchronously.
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putLong(pingKey, System.currentTimeMillis());
                            edit.apply();
                        }
                    } catch (Throwable error) {
                        v1.a_2.a(error, a_2.class);
                    }
                }
                return;
        }
    }
}
