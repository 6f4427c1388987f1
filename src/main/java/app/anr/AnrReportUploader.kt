package app.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.crash.CrashGuard
import app.instrument.InstrumentReport
import app.instrument.InstrumentUtils
import com.facebook.internal.v0_2
import com.facebook.internal.w0
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray

/**
 * Sends saved ANR reports.
 * A report contains content of a ANR error report.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportUploader {
    private val sending = AtomicBoolean(false)

    @VisibleForTesting
    @JvmStatic
    fun sendAnrReports() {
        if (CrashGuard.isCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (w0.C()) {
                return
            }
            // A missing report directory yields an empty array, and an empty batch is still passed
            // on.
            val array = InstrumentUtils.getReportDir()?.listFiles(v0_2.c) ?: arrayOf()
            val entryList = array.map<File, InstrumentReport>(InstrumentReport.Builder::load)
                .filter(InstrumentReport::isValid)
                .sortedWith { o1, o2 -> o1.compareTo(o2) }
            // No more than 5 reports should be send at the same time
            val maxCount = 5
            // With 8 valid reports this is 5; with 3 it is 3.
            val reportCount = minOf(entryList.size, maxCount)
            val jsonArray = JSONArray()
            for (i in 0 until reportCount) {
                jsonArray.put(entryList[i])
            }
            InstrumentUtils.sendReports(
                "anr_reports",
                jsonArray,
                {
                    // The callback clears every report in entryList.
                    entryList.forEach(InstrumentReport::clear)
                })
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, AnrReportUploader::class.java)
        }
    }

}
