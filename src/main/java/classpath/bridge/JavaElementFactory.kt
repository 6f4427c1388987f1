package classpath.bridge

import fh.l_2

import li.u_2

object JavaElementFactory : eh.b {

    override fun a(javaElement: l_2): eh.a_2 {
        // Only u_2 elements are accepted; any other l_2 throws ClassCastException.
        return JavaElementWrapper(javaElement as u_2)
    }

    class JavaElementWrapper(private val javaElement: u_2) : eh.a_2 {
        override fun b(): l_2 {
            return javaElement
        }

        override fun toString(): String {
            // Prefixes the wrapper's class name to the element's text.
            return "${JavaElementWrapper::class.java.name}: ${javaElement}"
        }

        override fun a() {
        }

    }
}
