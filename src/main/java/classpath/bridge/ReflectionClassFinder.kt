package classpath.bridge

import fh.t_2

import li.b0_2
import li.q_2

import ni.k_2

import yg.n_2

class ReflectionClassFinder(private val loader: ClassLoader) : n_2 {

    override fun c(fqName: oh.b): t_2? {
        // A wrapper is always returned, even for unknown packages.
        return b0_2(fqName)
    }

    override fun a(classId: oh.a_2): fh.g_2? {
        val packageFqName = classId.a
        val relativeClassName = classId.b_3
        // Nested classes are loaded by their binary name, which uses '$'
        val className = k_2.G(relativeClassName.a.a, '.', '$')

        // A root package gets no prefix, so the bare binary name is used, e.g. Outer$Inner.
        val fqName = if (!packageFqName.b()) {
            "${packageFqName.a.a}.$className"
        } else className
        val c = bd.a_2.v(loader, fqName)
        // Null when the loader finds no class.
        return c?.let { q_2(it) }
    }

    override fun b(fqName: oh.b) {// ignore
    }
}
