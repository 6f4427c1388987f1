package app.anr

import android.app.ActivityManager
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.facebook.bolts.Task
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.nortaro.xfoldx.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnrDetectorTest.ErrorStates::class])
class AnrDetectorTest {

    /** The system's list of processes in an error state, which the platform fills on a real device. */
    @Implements(ActivityManager::class)
    class ErrorStates : ShadowActivityManager() {
        companion object {
            @Volatile
            var states: List<ActivityManager.ProcessErrorStateInfo>? = null
        }

        @Implementation
        protected fun getProcessesInErrorState(): List<ActivityManager.ProcessErrorStateInfo>? = states
    }

    @Before
    fun startSdk() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @Test
    fun anrIsRecordedWhileTheMainThreadIsBlocked() {
        InstrumentUtility.listAnrReportFiles().forEach { it.delete() }
        ErrorStates.states = listOf(ActivityManager.ProcessErrorStateInfo().apply {
            condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
            uid = Process.myUid()
            shortMsg = "Input dispatching timed out"
        })
        // the main thread blocks inside SDK code until the detector has written a whole report
        Task.call(Callable {
            val deadline = System.nanoTime() + 10_000_000_000L
            while (InstrumentUtility.listAnrReportFiles().none { InstrumentData.Builder.load(it).isValid } && System.nanoTime() < deadline) {
                Thread.sleep(20)
            }
        })
        ErrorStates.states = null
        val reports = InstrumentUtility.listAnrReportFiles()
        assertEquals(1, reports.size)
        val report = InstrumentData.Builder.load(reports[0])
        assertTrue(report.isValid)
        assertTrue(report.toString(), report.toString().contains("Input dispatching timed out"))
        assertTrue(report.toString().contains("anrIsRecordedWhileTheMainThreadIsBlocked"))
    }

    @Test
    fun savedReportsAreSentWhenTheAppStarts() {
        InstrumentUtility.listAnrReportFiles().forEach { it.delete() }
        InstrumentData.Builder.build("Input dispatching timed out", "at a.b(c.java:1)").save()
        assertEquals(1, InstrumentUtility.listAnrReportFiles().size)
        // Earlier tests' SDK starts leave the SDK's shared executor waiting for an ad-id service that
        // Robolectric never binds; the send runs on a free one.
        val shared = FacebookSdk.getExecutor()
        FacebookSdk.setExecutor(Executors.newCachedThreadPool())
        try {
            // the next start sends them; without a network the send fails and the reports are cleared
            ApplicationProvider.getApplicationContext<AppContext>().onCreate()
            val deadline = System.nanoTime() + 10_000_000_000L
            while (InstrumentUtility.listAnrReportFiles().isNotEmpty() && System.nanoTime() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            assertEquals(0, InstrumentUtility.listAnrReportFiles().size)
        } finally {
            FacebookSdk.setExecutor(shared)
        }
    }
}
