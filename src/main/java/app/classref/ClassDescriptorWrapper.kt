package app.classref

import di.KotlinType
import tg.ClassDescriptor

class ClassDescriptorWrapper(
    val classDescriptor: ClassDescriptor
) : TypedEntity, DescriptorProvider {

    val declarationDescriptor: ClassDescriptor = classDescriptor

    override val descriptor: ClassDescriptor
        get() = classDescriptor

    override val type: KotlinType
        get() = classDescriptor.n()

    override fun toString(): String = "Class{${classDescriptor.n()}}"

    override fun hashCode(): Int = classDescriptor.hashCode()

    /**
     * Equal only to another wrapper around an equal descriptor; hashCode uses that same
     * descriptor, keeping both consistent.
     */
    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassDescriptorWrapper)?.classDescriptor
}
