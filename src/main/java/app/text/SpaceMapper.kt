package app.text

import kotlin.jvm.internal.Lambda

/**
 * Maps any string to a single space, ignoring its input.
 */
object SpaceMapper : Lambda<Any>(1), Function1<String, Any> {
    override fun invoke(it: String): Any = " "
}
