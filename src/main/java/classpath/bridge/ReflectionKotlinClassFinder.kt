package classpath.bridge

import hh.r_2
import hh.s_2

import ni.k_2

import classpath.bridge.c_2

/**
 * Loads by binary name through the given loader; every miss returns null.
 */
class ReflectionKotlinClassFinder(private val loader: ClassLoader) : r_2 {
    override fun a(classId: oh.a_2): s_2? {
        val relativeClassName = classId.b_3.a.a
        // Nested classes are loaded by their binary name, which uses '$'
        val className = k_2.G(relativeClassName, '.', '$')
        val packageFqName = classId.a
        val fqName = if (!packageFqName.b()) "${classId.a}.$className" else className
        return bd.a_2.v(loader, fqName)?.let { c_2.c.a(it) }
    }
    override fun b(javaClass: fh.g_2): s_2? {
        // Null if any name step is missing or the loader finds no class.
        return javaClass.e()?.a?.a?.let { bd.a_2.v(loader, it)?.let { c_2.c.a(it) } }
    }
}
