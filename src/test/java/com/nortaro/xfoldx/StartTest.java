/*
 * Drives start-up through Robolectric and the helpers in AppRun. It covers the splash's timed
 * fallback to MainActivity and how a loaded ad holds it. It covers the extra tab and notification
 * service for a user flagged by AppConfig.setEnabled, and the all-files-access dialog with its
 * round trip through system settings. It also covers the saved language and the rate dialog.
 * Preferences and app-op modes are set before each activity is built, and idle advances the main
 * looper so timed work runs.
 */
package com.nortaro.xfoldx;

import static com.nortaro.xfoldx.AppRun.idle;
import static com.nortaro.xfoldx.AppRun.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import app.config.AppConfig;
import app.di.SplashStartListener;
import com.nortaro.xfoldx.categories.TypeActivity;
import com.google.android.material.tabs.TabLayout;
import com.nortaro.xfoldx.notification.NotiService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import ui.ToolkitFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void returningUserLandsOnMainAfterTheFallbackUnlessAnAdShows() {
        // BASE_KEY3 makes this the returning user the test is named for. commit writes it
        // synchronously, so the value is in place before the splash is built.
        AppConfig.getPrefs().edit().putBoolean("BASE_KEY3", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(2131362861).getVisibility());
        // The two idles bracket the fallback: nothing has started at 7.9 s and MainActivity has
        // started by 8.1 s, so the delay lies in that window.
        idle(7900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A loaded ad holds the splash past the fallback; closing it goes on.
        SplashActivity held = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashStartListener ad = new SplashStartListener(held);
        // success() is called directly on the listener, with no ad loaded. After it, even 9 s
        // (past the 8.1 s bound above) starts nothing until onAdClosed() is called.
        ad.success();
        idle(9000);
        assertNull(shadowOf(held).getNextStartedActivity());
        ad.onAdClosed();
        assertNotNull(shadowOf(held).getNextStartedActivity());
    }

    @Test
    public void adUserGetsTheToolkitTabAndTheNotificationServiceUnlessSwitchedOff() {
        AppConfig.setEnabled(true);
        // startMain also sets the install time to now, so the rate dialog cannot appear in this
        // screen.
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(2131363054);
        assertEquals(5, tabs.getTabCount());
        // page() throws AssertionError when no fragment of that class exists, so this line alone
        // asserts that the Toolkit page was created.
        AppRun.page(main, ToolkitFragment.class);
        assertTrue(startedNotiService());

        // Only this second start can report the service, because the previous startedNotiService
        // call drained the queue.
        AppConfig.getPrefs().edit().putBoolean("BASE_KEY9", false).commit();
        startMain();
        assertFalse(startedNotiService());
    }

    /** Whether NotiService was started since the last call. */
    static boolean startedNotiService() {
        boolean found = false;
        Application app = ApplicationProvider.getApplicationContext();
        // Pulls every queued started-service intent, so each call sees only services started since
        // the previous call. Intents without a component never count as a match.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            found |= i.getComponent() != null
                    && i.getComponent().getClassName().equals(NotiService.class.getName());
        }
        return found;
    }

    @Test
    public void withoutStorageAccessTheDialogLeadsToTheSystemSettingsAndBack() {
        Application app = ApplicationProvider.getApplicationContext();
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // With the manage_external_storage op errored, the app has no all-files access, which is
        // what brings up the dialog checked below.
        shadowOf(ops).setMode("android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
        // The settings screen is started for a result, so the test can feed that same intent back
        // later through receiveResult.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:com.nortaro.xfoldx", settings.getDataString());

        // Coming back without access asks again; with access, it does not.
        int shown = ShadowDialog.getShownDialogs().size();
        // Result code 0 with no data. The access check runs again on return: one more dialog
        // appears while the op is errored, and none once it is allowed.
        shadowOf(main).receiveResult(settings, 0, null);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        shadowOf(ops).setMode("android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings, 0, null);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void cancelableDialogsYesOpensTheSettingsOnce() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idle(0);
        // Two polls: the first finds exactly one activity started for a result by a single yes
        // tap, and the second must be empty, so no duplicate settings launch.
        assertNotNull(shadowOf(type).getNextStartedActivityForResult());
        assertNull(shadowOf(type).getNextStartedActivityForResult());
    }

    @Test
    public void savedLanguageIsAppliedAndRatedUsersAreNotAsked() {
        ApplicationProvider.getApplicationContext().getSharedPreferences("LANGUAGE", 0).edit()
                .putString("code", "de").commit();
        AppConfig.getPrefs().edit().putBoolean("BASE_KEY8", true).commit();
        AppRun.startProviders();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The code stored under LANGUAGE/code must be the first locale of the activity's own
        // resources.
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // With BASE_KEY8 set, no dialog may appear in 300 resumes. Without it, at one chance in
        // twenty per resume, all 300 would miss with odds of (19/20)^300, about 2e-7.
        for (int i = 0; i < 300; i++) controller.pause().resume();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ratedialog"));

        // Not yet rated: about one resume in twenty offers the dialog.
        AppConfig.getPrefs().edit().putBoolean("BASE_KEY8", false).commit();
        // Stops at the first resume that adds the dialog, capped at 1000 resumes. At one in twenty
        // per resume, reaching the cap has odds of about e^-51.
        for (int i = 0; i < 1000 && main.getSupportFragmentManager().findFragmentByTag("ratedialog") == null; i++) {
            controller.pause().resume();
            idle(0);
        }
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ratedialog"));
    }
}
