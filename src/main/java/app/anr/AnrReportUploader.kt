/*
 * Loads saved ANR report files, keeps the valid ones in sorted order and sends at most the first
 * five in one request under the "anr_reports" key. Any throwable goes to CrashShieldHandler, and
 * while that handler marks this class as crashing the method returns at once without doing any
 * work.
 */
package app.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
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
        if (CrashShieldHandler.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            // Nothing is read or sent while data processing is restricted.
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val array = InstrumentUtility.listAnrReportFiles()
            val entryList = array.map<File, InstrumentData>(InstrumentData.Builder::load)
                .filter(InstrumentData::isValid)
                .sortedWith { o1, o2 -> o1.compareTo(o2) }
            // No more than 5 reports should be send at the same time
            val maxCount = 5
            // Eight valid reports give a count of 5 and indices 0 to 4, while three reports give a
            // count of 3.
            val reportCount = minOf(entryList.size, maxCount)
            val jsonArray = JSONArray()
            for (i in 0 until reportCount) {
                jsonArray.put(entryList[i])
            }
            InstrumentUtility.sendReports(
                "anr_reports",
                jsonArray,
                {
                    // The callback passed to sendReports clears each loaded entry in entryList.
                    entryList.forEach(InstrumentData::clear)
                })
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportUploader::class.java)
        }
    }

}
