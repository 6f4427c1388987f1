package classpath.bridge

import java.util.concurrent.ConcurrentHashMap

import tg.y_2

class ModuleRegistry(private val loader: ClassLoader) : y_2 {

    private val moduleMappings = ConcurrentHashMap<String, nh.f>()

    /**
     * Names found in several mappings appear once; an unknown package yields an empty list.
     */
    override fun a(packageName: String): List<String> =
            moduleMappings.values.mapNotNull { it.a.get(packageName) }.flatMap { it.a.keys }.toSet().toList()
}
