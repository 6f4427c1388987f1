/*
 * Wraps a ClassDescriptor so it serves as both a TypedEntity and a DescriptorProvider, exposing
 * the class's default type as its type. Equality and hashing delegate to the descriptor, so two
 * wrappers of one descriptor are equal.
 */
package app.classref

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class ClassDescriptorWrapper(
    val classDescriptor: ClassDescriptor
) : TypedEntity, DescriptorProvider {

    val declarationDescriptor: ClassDescriptor = classDescriptor

    override val descriptor: ClassDescriptor
        get() = classDescriptor

    override val type: KotlinType
        get() = classDescriptor.defaultType

    override fun toString(): String = "Class{${classDescriptor.defaultType}}"

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassDescriptorWrapper)?.classDescriptor
}
