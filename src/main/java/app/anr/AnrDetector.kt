package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import util.LocaleHelper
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

    private val anrFilter = Runnable {
        val activityManager =
            LocaleHelper.appContext?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (activityManager != null) {
            reportAnr(activityManager)
        }
    }

    /** Checks the process for a not-responding state every 500 ms; the application starts it. */
    @JvmStatic
    fun start() {
        executor.scheduleWithFixedDelay(anrFilter, 0, 500, TimeUnit.MILLISECONDS)
    }

    @VisibleForTesting
    @JvmStatic
    fun reportAnr(activityManager: ActivityManager) {
        // Returns early while CrashShieldHandler reports this class as crashing, so a failing detector is
        // not run again.
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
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
                    if (stackTraceJSON != lastStackTrace && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        // lastStackTrace changes only when a report is saved, so a skipped trace
                        // leaves the duplicate check as it was.
                        lastStackTrace = stackTraceJSON
                        val e =
                            InstrumentData.Builder.build(crashInfo.shortMsg, stackTraceJSON)
                        e.save()
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Any failure, including from saving, goes to CrashShieldHandler instead of propagating.
            CrashShieldHandler.handleThrowable(throwable, AnrDetector::class.java)
        }
    }
}
