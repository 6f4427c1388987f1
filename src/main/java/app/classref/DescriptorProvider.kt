/*
 * A TypedEntity that also supplies the ClassDescriptor it stands for.
 */
package app.classref

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface DescriptorProvider : TypedEntity {
    val descriptor: ClassDescriptor
}
