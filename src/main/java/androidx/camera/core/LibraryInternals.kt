@file:JvmName("LibraryInternals")

package androidx.camera.core

import java.lang.reflect.InvocationTargetException

// A few lambda bodies of the merged Runnable classes in this package reach members that the served
// libraries keep non-public (the shrunk app had opened them). These two reach such a member by name.

/** Reads the field [name] that [owner] declares, from [target]. */
fun readField(owner: Class<*>, target: Any, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(target)

/** Calls the one-argument method [name] that [owner] declares, on [target]; what it throws escapes. */
fun callMethod(owner: Class<*>, target: Any, name: String, type: Class<*>, argument: Any?) {
    val method = owner.getDeclaredMethod(name, type).apply { isAccessible = true }
    try {
        method.invoke(target, argument)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}
