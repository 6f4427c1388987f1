package app.classref

import tg.ClassDescriptor

/**
 * A typed entity backed by a class descriptor, as ClassDescriptorWrapper implements.
 */
interface DescriptorProvider : TypedEntity {
    val descriptor: ClassDescriptor
}
