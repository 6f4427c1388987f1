/*
 * Runs under Robolectric to check how FacebookShareHelper turns share content into platform
 * bundles and where it keeps shared files. A link share should carry its URL, ref and people ids
 * under platform extra keys, with no key for a field left unset. A photo share should list its
 * image URLs, and a video share should give no bundle. getSafeFolder should create a "safefolder"
 * directory in the external cache.
 */
package app.sharing

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideoContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class FacebookShareHelperTest {

    @Before
    fun startSdk() {
        // Robolectric creates no content providers by itself, so the SDK's init provider is
        // started by hand before each test, as a device would do when the app launches.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @Test
    fun shareBundlesCarryLinkFriendsAndPhotos() {
        val link = ShareLinkContent.Builder().setContentUrl(Uri.parse("https://example.org/a"))
            .setRef("ref1").setPeopleIds(listOf("7", "8")).build()
        val bundle = FacebookShareHelper.createShareBundle(UUID.randomUUID(), link, true)
        assertEquals("https://example.org/a", bundle.getString("com.facebook.platform.extra.LINK"))
        assertEquals("ref1", bundle.getString("com.facebook.platform.extra.REF"))
        assertEquals(arrayListOf("7", "8"), bundle.getStringArrayList("com.facebook.platform.extra.FRIENDS"))
        // The third argument of createShareBundle sets DATA_FAILURES_FATAL: true for this link
        // bundle, false for the photo bundle below.
        assertTrue(bundle.getBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL"))
        assertFalse(bundle.containsKey("com.facebook.platform.extra.PLACE"))

        val photo = SharePhotoContent.Builder()
            .addPhoto(SharePhoto.Builder().setImageUrl(Uri.parse("https://example.org/p.png")).build()).build()
        val photoBundle = FacebookShareHelper.createShareBundle(UUID.randomUUID(), photo, false)
        assertEquals(arrayListOf("https://example.org/p.png"), photoBundle.getStringArrayList("com.facebook.platform.extra.PHOTOS"))
        assertFalse(photoBundle.containsKey("com.facebook.platform.extra.FRIENDS"))

        // Video content is the case with no bundle at all, so null is expected rather than an
        // empty bundle.
        assertNull(FacebookShareHelper.createShareBundle(UUID.randomUUID(), ShareVideoContent.Builder().build(), false))
    }

    @Test
    fun safeFolderLivesInTheExternalCache() {
        val folder = FacebookShareHelper.getSafeFolder()
        val cache = ApplicationProvider.getApplicationContext<android.content.Context>().externalCacheDir
        assertEquals(File(cache, "safefolder"), folder)
        assertTrue(folder.isDirectory)
    }
}
