package ui

import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.nortaro.xfoldx.categories.FakeMediaStore
import com.facebook.internal.FacebookInitProvider
import com.nortaro.xfoldx.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/** Starts MainActivity as the app does, on test-made storage, and waits for its background work. */
object MainTabs {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** External storage (all-files access granted or not) and the media and Facebook providers. */
    fun storage(granted: Boolean): File {
        ShadowEnvironment.addExternalDir("emulated")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Robolectric allows every app-op unless told otherwise.
        if (!granted) shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.nortaro.xfoldx.FacebookInitProvider")
        app.getSharedPreferences("app_config", 0).edit().putBoolean("BASE_KEY8", true).commit()
        return Environment.getExternalStorageDirectory()
    }

    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** The tab page the pager made at [position]. */
    fun tab(main: MainActivity, position: Int): Fragment = main.supportFragmentManager.findFragmentByTag("f$position")!!

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main looper until [done] holds, while Room and the IO dispatcher work on their threads. */
    fun waitFor(done: () -> Boolean) {
        repeat(400) {
            idle()
            if (done()) return
            Thread.sleep(5)
        }
        throw AssertionError("condition not reached")
    }

    /** Room refuses the main thread: database calls of a test run here. */
    fun <T> bg(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    fun next(main: MainActivity): Intent? = shadowOf(main).nextStartedActivity
}
