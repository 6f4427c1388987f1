/*
 * A TypedEntity that also exposes a class type as a KotlinType.
 */
package app.classref

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface ClassTypeProvider : TypedEntity {
    val classType: KotlinType
}
