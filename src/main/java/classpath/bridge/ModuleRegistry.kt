package classpath.bridge

import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.jvm.internal.impl.load.kotlin.PackagePartProvider

class ModuleRegistry(private val loader: ClassLoader) : PackagePartProvider {

    /** Per module: package name to its part class names (each mapped to its facade, if any). */
    private val moduleMappings = ConcurrentHashMap<String, Map<String, Map<String, String?>>>()

    /**
     * Names found in several mappings appear once; an unknown package yields an empty list.
     */
    override fun findPackageParts(packageFqName: String): List<String> =
            moduleMappings.values.mapNotNull { it.get(packageFqName) }.flatMap { it.keys }.toSet().toList()
}
