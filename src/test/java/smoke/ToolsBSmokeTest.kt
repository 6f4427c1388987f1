package smoke

import android.content.Intent
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ToolsBSmokeTest {
    private fun <T : android.app.Activity> go(c: Class<T>, i: Intent? = null) {
        try {
            org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            val ctl = if (i == null) Robolectric.buildActivity(c) else Robolectric.buildActivity(c, i)
            ctl.setup()
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            println("SMOKE OK " + c.simpleName)
        } catch (t: Throwable) {
            println("SMOKE FAIL " + c.simpleName)
            t.printStackTrace(System.out)
        }
    }
    @Test fun all() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        go(com.nortaro.xfoldx.qrcode.CodeActivity::class.java)
        go(com.nortaro.xfoldx.similarPhoto.SimilarPhotoActivity::class.java)
        go(com.nortaro.xfoldx.similarPhoto.blurryPicture.BlurryPictureActivity::class.java)
        go(com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity::class.java, Intent(ctx, com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity::class.java).putExtra("TYPE", 1))
        val f = File(Environment.getExternalStorageDirectory(), "a.mp4"); f.parentFile.mkdirs(); f.writeBytes(ByteArray(10))
        go(com.nortaro.xfoldx.videoplayer.VideoPlayerActivity::class.java, Intent().putParcelableArrayListExtra("Files", arrayListOf(com.nortaro.xfoldx.bean.Download(name = "a.mp4", path = f.path))).putExtra("Position", 0))
        go(com.nortaro.xfoldx.videoplayer.PlayerActivity::class.java, Intent().putExtra("PATH", f.path))
        val m = File(Environment.getExternalStorageDirectory(), "a.mp3"); m.writeBytes(ByteArray(10))
        go(com.nortaro.musicplayer.MusicInterface::class.java, Intent().putExtra("index", 0).putExtra("list", arrayListOf(app.listeners.MusicClass("0", "a.mp3", "t", 1000L, "ar", m.path, ""))))
    }
}
