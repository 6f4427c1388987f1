/*
 * Finds Java classes for the deserializer by loading them at runtime through the supplied class
 * loader: a ClassId is turned into a binary class name, loaded, and wrapped in a ReflectJavaClass.
 * Packages are always produced as ReflectJavaPackage without checking that they exist, and no list
 * of known class names is offered.
 */
package classpath.bridge

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPackage
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.FqName

class ReflectionClassFinder(private val loader: ClassLoader) : JavaClassFinder {

    override fun findPackage(fqName: FqName, mayHaveAnnotations: Boolean): JavaPackage? {
        return ReflectJavaPackage(fqName)
    }

    override fun findClass(request: JavaClassFinder.Request): JavaClass? {
        val classId = request.classId
        val packageFqName = classId.packageFqName
        val relativeClassName = classId.relativeClassName
        // Nested classes are loaded by their binary name, which uses '$'
        val className = relativeClassName.asString().replace('.', '$')

        // Root-package classes take no prefix; e.g. package a.b with relative name Outer.Inner
        // gives "a.b.Outer$Inner".
        val fqName = if (!packageFqName.isRoot) {
            "${packageFqName.asString()}.$className"
        } else className
        val klass = ReflectJavaClassFinderKt.tryLoadClass(loader, fqName)
        return klass?.let { ReflectJavaClass(it) }
    }

    override fun knownClassNamesInPackage(packageFqName: FqName): Set<String>? = null // ignore
}
