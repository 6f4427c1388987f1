package com.nortaro.xfoldx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would: the manifest's MAIN/LAUNCHER activity under the manifest's
 * Application, through the first-run consent on to MainActivity and each of its tabs. Prints each
 * screen's visible texts and writes its PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    /** A device creates the manifest's providers (Facebook's init) at process start; Robolectric on demand. */
    public static void startProviders() {
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.nortaro.xfoldx.FacebookInitProvider");
    }

    @Test
    public void launcherReachesMainWithItsTabs() throws Exception {
        startProviders();
        assertTrue(ApplicationProvider.getApplicationContext() instanceof AppContext);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.nortaro.xfoldx");
        List<ResolveInfo> found = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> launcher =
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        idle(500);
        show("1-splash", splash);
        // First run: accepting the policy goes on.
        splash.findViewById(2131363514).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1000);
        TabLayout tabs = main.findViewById(2131363054);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            idle(1000);
            show("2-main-tab" + i, main);
        }
        // A user who came from an ad gets the Toolkit tab second.
        app.config.AppConfig.setEnabled(true);
        MainActivity adUser = startMain();
        TabLayout adTabs = adUser.findViewById(2131363054);
        assertEquals(5, adTabs.getTabCount());
        adTabs.getTabAt(1).select();
        idle(1000);
        show("3-main-ad-user-tab1", adUser);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** MainActivity as the splash starts it, its pages created. */
    public static MainActivity startMain() {
        startProviders();
        // Installed just now: the rate dialog, offered at random from 12 hours after install, stays
        // out of the screens under test.
        String name = ApplicationProvider.getApplicationContext().getPackageName();
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager())
                .getInternalMutablePackageInfo(name).firstInstallTime = System.currentTimeMillis();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        return main;
    }

    /** The pager's page of that class. */
    public static <T> T page(MainActivity main, Class<T> type) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type);
    }

    /** Prints the screen's visible texts and writes target/screens/NAME.png. */
    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
