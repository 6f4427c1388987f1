/*
 * Adapts reflection-based Java elements into source elements for the deserializer's Java loading:
 * source wraps each element in a JavaElementWrapper, which hands the element back through
 * getJavaElement and reports no containing file.
 */
package classpath.bridge

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElementFactory
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

object JavaElementFactory : JavaSourceElementFactory {

    override fun source(javaElement: JavaElement): JavaSourceElement {
        // Only ReflectJavaElement elements are accepted; any other JavaElement throws ClassCastException.
        return JavaElementWrapper(javaElement as ReflectJavaElement)
    }

    /**
     * Holds the element only; toString puts the wrapper's class name in front of the element's own
     * text.
     */
    class JavaElementWrapper(private val element: ReflectJavaElement) : JavaSourceElement {
        override fun getJavaElement(): JavaElement = element

        override fun toString(): String {
            return "${JavaElementWrapper::class.java.name}: ${javaElement}"
        }

        override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

    }
}
