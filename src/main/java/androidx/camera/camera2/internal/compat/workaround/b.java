package androidx.camera.camera2.internal.compat.workaround;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nortaro.xfoldx.MainActivity;
import com.nortaro.xfoldx.safefolder.SafeFolderActivity;

import config.AppConfig;

import crashlog.CrashLogger;

import databinding.SafeFolderBinding;

import deferred.DeferredValue;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import logging.EventReceiver;

/**
 * Shared delegate for several callback interfaces; {@link #c} holds the object the invoked callback works on.
 */
public final class b implements CallbackToFutureAdapter.Resolver, ImageAnalysis.Analyzer, Interpolator, DeferredValue.Callback, logging.EventLogger, TabLayoutMediator.TabConfigurationStrategy, Toolbar.OnMenuItemClickListener {
    public final Object c;

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public void analyze(ImageProxy imageProxy) {
        ImageAnalysis.a((ImageAnalysis.Analyzer) c, imageProxy);
    }

    public b(Object target) {
        this.c = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) c, completer);
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        return Transition.f((String) c, f);
    }

    @Override // logging.EventLogger
    public void logEvent(Bundle bundle) {
        ((analytics.AnalyticsProxy) c).eventLogger.logEvent(bundle);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        MainActivity activity = (MainActivity) this.c;
        int initialState = MainActivity.INITIAL_STATE;
        r8.a_2.h(activity, "this$0");
        if (tab.isSelected()) {
            if (AppConfig.SafeFolderStore.isShuffled()) {
                tab.c(activity.selectedTabIconsAlt[i]);
            } else {
                tab.c(activity.selectedTabIcons[i]);
            }
        } else {
            if (AppConfig.SafeFolderStore.isShuffled()) {
                tab.c(activity.tabIconsAlt[i]);
            } else {
                tab.c(activity.tabIcons[i]);
            }
        }
    }

    @Override // deferred.DeferredValue.Callback
    public void onAvailable(deferred.ValueProvider provider) {
        analytics.AnalyticsProxy proxy = (analytics.AnalyticsProxy) this.c;
        Objects.requireNonNull(proxy);
        CrashLogger crashLogger = CrashLogger.alternateInstance;
        crashLogger.logDebug("AnalyticsConnector now available.");
        connector.AnalyticsConnection connection = (connector.AnalyticsConnection) provider.get();
        final logging.DirectEventLogger directLogger = new logging.DirectEventLogger(connection);
        analytics.AnalyticsEventListener listener = new analytics.AnalyticsEventListener();
        connector.AnalyticsConnection.Registration registration = connection.register("clx", listener);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            // Fall back to the older origin name
            registration = connection.register("crash", listener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registration != null) {
            crashLogger.logDebug("Registered Firebase Analytics listener.");
            final EventReceiver receiver = new EventReceiver();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            final logging.DelegatingEventLogger eventLogger = new logging.DelegatingEventLogger(directLogger);
            synchronized (proxy) {
                for (events.EventHandler handler : (ArrayList<events.EventHandler>) proxy.handlers) {
                    receiver.addHandler(handler);
                }
                listener.eventReceiver = receiver;
                listener.eventLogger = eventLogger;
                proxy.eventReceiver = receiver;
                proxy.eventLogger = eventLogger;
            }
            return;
        }
        crashLogger.logWarning("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        SafeFolderActivity safeFolderActivity = (SafeFolderActivity) this.c;
        int flags = SafeFolderActivity.NO_FLAGS;
        r8.a_2.h(safeFolderActivity, "this$0");
        if (r8.a_2.c(menuItem.getTitle(), safeFolderActivity.getString(2131886423))) {
            if (!r8.a_2.c(((SafeFolderBinding) safeFolderActivity.getBinding()).pinInput.getText().toString(), safeFolderActivity.confirmPin)) {
                ((SafeFolderBinding) safeFolderActivity.getBinding()).pinError.setVisibility(0);
                ((SafeFolderBinding) safeFolderActivity.getBinding()).pinInput.setBackgroundResource(2131231009);
            } else {
                ((SafeFolderBinding) safeFolderActivity.getBinding()).pinInput.setText("");
                AppConfig appConfig = AppConfig.SafeFolderStore;
                String confirmPin = safeFolderActivity.confirmPin;
                SharedPreferences sharedPreferences = AppConfig.SafeFolderPrefs;
                sharedPreferences.edit().putString("BASE_KEY5", confirmPin).apply();
                String pin = safeFolderActivity.pin;
                sharedPreferences.edit().putString("BASE_KEY4", pin).apply();
                InputMethodManager inputMethodManager = safeFolderActivity.inputMethodManager;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(((SafeFolderBinding) safeFolderActivity.getBinding()).pinLayout.getWindowToken(), 0);
                }
                safeFolderActivity.showFolderListView();
            }
        }
        return false;
    }
}
