package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import androidx.camera.camera2.internal.e_2
import app.crash.CrashGuard
import app.instrument.InstrumentReport
import app.instrument.InstrumentUtils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

/**
 * This class detects ANRs of this process and records each one as a report.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrDetector {
    private val uid: Int = Process.myUid()
    private val executor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    private var lastStackTrace = ""

    private val anrFilter = e_2.g
    @VisibleForTesting
    @JvmStatic
    fun reportAnr(activityManager: ActivityManager) {
        // Returns early while CrashGuard reports this class as crashing, so a failing detector is
        // not run again.
        if (CrashGuard.isCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            val processesInErrorState =
                activityManager.processesInErrorState ?: return
            for (crashInfo in processesInErrorState) {
                // Only entries that are not responding and belong to this app's uid are
                // considered.
                if (crashInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && crashInfo.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    // The stack is read from the live main thread at detection time, not taken
                    // from the error state entry.
                    val stackTrace = mainThread.stackTrace
                    val jsonArray = JSONArray()
                    for (stackTraceElement in stackTrace) {
                        jsonArray.put(stackTraceElement.toString())
                    }
                    val stackTraceJSON = jsonArray.toString()
                    // The same stack trace is not recorded twice in a row
                    if (stackTraceJSON != lastStackTrace && InstrumentUtils.isSdkRelatedThread(mainThread)) {
                        // lastStackTrace changes only when a report is saved, so a skipped trace
                        // leaves the duplicate check as it was.
                        lastStackTrace = stackTraceJSON
                        val e =
                            InstrumentReport(crashInfo.shortMsg, stackTraceJSON)
                        e.save()
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Any failure, including from saving, goes to CrashGuard instead of propagating.
            CrashGuard.handleThrowable(throwable, AnrDetector::class.java)
        }
    }
}
