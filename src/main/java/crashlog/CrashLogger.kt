/*
 * Gates log output by level under one fixed tag and also serves as a Gson ObjectConstructor that
 * creates TreeSets. Warnings and errors always log, while debug and verbose lines depend on
 * Log.isLoggable for the tag. checkIntegrity runs a package name through ModelManager.predict, and
 * every failure or crash report from CrashShieldHandler turns into false. The companion holds two
 * shared instances, two flags and a helper that builds a method's name-plus-descriptor signature
 * from reflection.
 */
package crashlog

import android.util.Log
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Method
import java.util.TreeSet
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

/**
 * Each construct() call returns a new empty TreeSet; elements added to it must be mutually comparable
 * or insertion throws.
 */
class CrashLogger : ObjectConstructor<Any> {
    fun logDebug(str: String) {
        if (isLoggable(Log.DEBUG)) {
            // Debug lines appear only when isLoggable passes, which for DEBUG depends on the tag's
            // system log level.
            Log.d("FirebaseCrashlytics", str, null)
        }
    }

    override fun construct(): Any = TreeSet<Any?>()

    fun logError(str: String, th: Throwable?) {
        if (isLoggable(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", str, th)
        }
    }

    /**
     * Returns false whenever CrashShieldHandler reports this instance as crashing or throws. A null
     * prediction, or a null first entry, becomes "none" and also yields false.
     */
    public fun checkIntegrity(packageName: String): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }
        val crashing = try {
            CrashShieldHandler.isObjectCrashing(this)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            return false
        }
        var json: String? = null
        if (!crashing) {
            try {
                val h = FloatArray(30) { 0.0f }
                // The model gets a zero-filled vector of 30 floats along with the package name,
                // and its first output is the only one read.
                val result = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, arrayOf(h), arrayOf(packageName))
                json = result?.get(0) ?: "none"
            } catch (t: Throwable) {
                try {
                    CrashShieldHandler.handleThrowable(t, this)
                } catch (t2: Throwable) {
                    CrashShieldHandler.handleThrowable(t2, this)
                    return false
                }
                return false
            }
        }
        return try {
            "none" != json
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            false
        }
    }

    companion object {
        @JvmField
        public val instance: CrashLogger = CrashLogger()
        @JvmField
        public val alternateInstance: CrashLogger = CrashLogger()
        @JvmField
        var debugEnabled = false
        @JvmField
        var verboseEnabled = false

        // Method name followed by its parameter and return type descriptors
        @JvmStatic
        fun methodSignature(method: Method): String {
            val name = method.name
            val parameterTypes = method.parameterTypes
            // Descriptors are joined with no separator inside parentheses, so a method with no
            // parameters gives "()" before the return descriptor.
            val parameters = parameterTypes.joinToString("", "(", ")") { ReflectClassUtilKt.getDesc(it) }
            val returnType = method.returnType
            return name + parameters + ReflectClassUtilKt.getDesc(returnType)
        }
    }

    fun logVerbose(str: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", str, null)
        }
    }

    fun logWarning(str: String, th: Throwable?) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", str, th)
        }
    }

    /**
     * Log.INFO is 4, so WARN (5) and ERROR (6) always pass here. DEBUG (3) and VERBOSE (2) pass
     * only when Log.isLoggable allows them for this tag.
     */
    fun isLoggable(i: Int): Boolean = i >= Log.INFO || Log.isLoggable("FirebaseCrashlytics", i)
}
