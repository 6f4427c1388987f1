/*
 * Runnable that holds a target, one argument and an int selector; run() casts them per case. Case
 * 0 hands a surface request to a preview's surface provider, and 1 forwards both objects unchanged
 * to a static helper. Case 2 persists a session's app events, and 3 feeds an EditText to a
 * metadata view observer. Case 4 sends one custom app event to on-device processing, 5 shows a
 * login button's tool tip from fetched settings, and any other value reports an audio sink error.
 * Cases 2 to 5 each check the crash shield before doing their work.
 */
package androidx.camera.core;

import android.view.View;
import android.widget.EditText;

import app.wrapper.AppLovinPlayer;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.login.widget.LoginButton;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class p0_2 implements Runnable {
    /**
     * Chooses the case in run(); the target and argument types differ per case, so the three
     * values must be built together.
     */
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
                ((Preview.SurfaceProvider) this.target).onSurfaceRequested((SurfaceRequest) this.argument);
                return;
            case 1:
                // Both objects are passed through as plain Objects, with no cast in this case.
                AppLovinPlayer.drmListenerKeysRemoved(this.target, this.argument);
                return;
            case 2:
                AccessTokenAppIdPair accessTokenAppId = (AccessTokenAppIdPair) this.target;
                SessionEventsState appEvents = (SessionEventsState) this.argument;
                AppEventQueue queueInstance = AppEventQueue.INSTANCE;
                // Gated cases skip their body while the crash shield marks the class as crashing.
                // Their Throwables go to the shield under the same key instead of escaping.
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                        Intrinsics.checkNotNullParameter(appEvents, "$appEvents");
                        // The pair's session events are written to the event store. Both null
                        // checks sit inside the try, so a null here goes to the shield instead of
                        // out of run().
                        AppEventStore.persistEvents(accessTokenAppId, appEvents);
                    } catch (Throwable error) {
                        CrashShieldHandler.handleThrowable(error, AppEventQueue.class);
                    }
                }
                return;
            case 3:
                View view = (View) this.target;
                MetadataViewObserver tracker = (MetadataViewObserver) this.argument;
                MetadataViewObserver.Companion companion = MetadataViewObserver.Companion;
                if (!CrashShieldHandler.isObjectCrashing(MetadataViewObserver.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(view, "$view");
                        Intrinsics.checkNotNullParameter(tracker, "this$0");
                        // Views of any other type are ignored, and nothing is reported for them.
                        if (view instanceof EditText) {
                            // The observer's focus handler is its public way to process a view.
                            tracker.onGlobalFocusChanged(null, view);
                        }
                    } catch (Throwable error) {
                        CrashShieldHandler.handleThrowable(error, MetadataViewObserver.class);
                    }
                }
                return;
            case 4:
                String applicationId = (String) this.target;
                com.facebook.appevents.AppEvent event = (com.facebook.appevents.AppEvent) this.argument;
                OnDeviceProcessingManager processingInstance = OnDeviceProcessingManager.INSTANCE;
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                        Intrinsics.checkNotNullParameter(event, "$event");
                        // The single event is wrapped in an immutable one-element list, the form
                        // sendCustomEvents takes.
                        List events = Collections.singletonList(event);
                        // This inner gate and catch use the sender, so a send failure is reported
                        // against it, not the processing manager.
                        if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper.class)) {
                            try {
                                RemoteServiceWrapper.sendCustomEvents(applicationId, events);
                            } catch (Throwable error) {
                                CrashShieldHandler.handleThrowable(error, RemoteServiceWrapper.class);
                            }
                        }
                    } catch (Throwable error) {
                        CrashShieldHandler.handleThrowable(error, OnDeviceProcessingManager.class);
                    }
                }
                return;
            case 5:
                LoginButton loginButton = (LoginButton) this.target;
                com.facebook.internal.FetchedAppSettings settings = (com.facebook.internal.FetchedAppSettings) this.argument;
                // This null check sits outside the gate and the try, so a null button throws out
                // of run().
                Intrinsics.checkNotNullParameter(loginButton, "this$0");
                // settings can be null, coming from f case 4, and then nothing happens. The tool tip
                // shows only when the settings enable it and the button is VISIBLE (0).
                if (!CrashShieldHandler.isObjectCrashing(loginButton) && settings != null) {
                    try {
                        if (settings.getNuxEnabled() && loginButton.getVisibility() == 0) {
                            // The popup shows the settings' nux content anchored to the button.
                            // Style and display time are taken from the button and set before
                            // show() so the popup uses them.
                            ToolTipPopup toolTip = new ToolTipPopup(settings.getNuxContent(), loginButton);
                            toolTip.setStyle(loginButton.getToolTipStyle());
                            toolTip.setNuxDisplayTime(loginButton.getToolTipDisplayTime());
                            toolTip.show();
                        }
                    } catch (Throwable error) {
                        CrashShieldHandler.handleThrowable(error, loginButton);
                    }
                }
                return;
            default:
                ((AudioRendererEventListener.EventDispatcher) this.target).audioSinkError((Exception) this.argument);
                return;
        }
    }
}
