/*
 * Locates compiled Kotlin classes and built-in metadata through a class loader for the
 * deserializer. Both findKotlinClassOrContent overloads resolve a name, load the class and pass it
 * to load, which reads its Kotlin header through ReflectKotlinClass.Factory; findBuiltInsData
 * reads the builtins resource for a package from the same loader.
 */
package classpath.bridge

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol

class ReflectionKotlinClassFinder(private val loader: ClassLoader) : KotlinClassFinder {
    override fun findKotlinClassOrContent(classId: ClassId, metadataVersion: MetadataVersion): KotlinClassFinder.Result? {
        val relativeClassName = classId.relativeClassName.asString()
        // Nested classes are loaded by their binary name, which uses '$'
        val className = relativeClassName.replace('.', '$')
        val packageFqName = classId.packageFqName
        // For the root package only the binary class name is used; otherwise package and name are
        // joined with a dot, e.g. kotlin.collections plus Map.Entry gives
        // "kotlin.collections.Map$Entry".
        val fqName = if (!packageFqName.isRoot) "${classId.packageFqName}.$className" else className
        return ReflectJavaClassFinderKt.tryLoadClass(loader, fqName)?.let { load(it) }
    }
    override fun findKotlinClassOrContent(javaClass: JavaClass, metadataVersion: MetadataVersion): KotlinClassFinder.Result? {
        // Uses the class's fqName as the load name; a class without one yields null.
        return javaClass.fqName?.asString()?.let { ReflectJavaClassFinderKt.tryLoadClass(loader, it)?.let { load(it) } }
    }

    override fun findBuiltInsData(packageFqName: FqName): InputStream? =
        loader.getResourceAsStream(BuiltInSerializerProtocol.INSTANCE.getBuiltInsFilePath(packageFqName))

    private fun load(klass: Class<*>): KotlinClassFinder.Result? {
        val factory: ReflectKotlinClass.Factory = ReflectKotlinClass.Factory
        return factory.create(klass)?.let { KotlinClassFinder.Result.KotlinClass(it, null) }
    }
}
