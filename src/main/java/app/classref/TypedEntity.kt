package app.classref

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** Something that has a Kotlin type, such as a class reference. */
interface TypedEntity {
    val type: KotlinType
}
