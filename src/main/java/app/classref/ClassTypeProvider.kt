package app.classref

import di.KotlinType

/**
 * A typed entity that also exposes the type of a class.
 */
interface ClassTypeProvider : TypedEntity {
    val classType: KotlinType
}
