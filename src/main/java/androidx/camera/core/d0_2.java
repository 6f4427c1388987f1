/*
 * Runnable that holds a target, two arguments and an int selector, so one class serves two
 * deferred tasks. run() casts the three objects to the types the selector expects. Type 0 asks an
 * ImageCapture to take a picture with the given executor and callback. Any other value records an
 * on-device install ping for an application, once per preferences key. A selector paired with
 * objects of the wrong types makes run() throw ClassCastException.
 */
package androidx.camera.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import kotlin.jvm.internal.Intrinsics;

public final class d0_2 implements Runnable {
    /**
     * Chooses the branch in run(): 0 is the capture task and every other value is the install-ping
     * task.
     */
    public final int type;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * The selector is the last parameter. The three objects arrive in the order target, first,
     * second, and run() reads them in that order for both branches.
     */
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
                ((ImageCapture) this.target).takePicture((Executor) this.first, (ImageCapture.OnImageCapturedCallback) this.second);
                return;
            default:
                Context context = (Context) this.target;
                String preferencesName = (String) this.first;
                String applicationId = (String) this.second;
                OnDeviceProcessingManager instance = OnDeviceProcessingManager.INSTANCE;
                // When this check returns true the whole block is skipped. Throwables are passed
                // to the crash shield instead of escaping run().
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(context, "$context");
                        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
                        String pingKey = Intrinsics.stringPlus(applicationId, "pingForOnDevice");
                        // A stored 0, or no stored value, means no ping is recorded for this
                        // application yet. For example, applicationId "abc" uses the key
                        // "abcpingForOnDevice".
                        if (preferences.getLong(pingKey, 0) == 0) {
                            if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper.class)) {
                                try {
                                    Intrinsics.checkNotNullParameter(applicationId, "applicationId");
                                    RemoteServiceWrapper.sendInstallEvent(applicationId);
                                } catch (Throwable error) {
                                    CrashShieldHandler.handleThrowable(error, RemoteServiceWrapper.class);
                                }
                            }
                            // The timestamp is written even when the send was skipped or failed,
                            // because the inner block handles its own failures. Later runs
                            // therefore find a non-zero value and skip the send.
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putLong(pingKey, System.currentTimeMillis());
                            edit.apply();
                        }
                    } catch (Throwable error) {
                        CrashShieldHandler.handleThrowable(error, OnDeviceProcessingManager.class);
                    }
                }
                return;
        }
    }
}
