package classpath.bridge

import java.lang.annotation.Annotation

import tg.h0_2

/**
 * Only keeps the annotation reference; the required a() does nothing.
 */
class AnnotationSourceElement(val annotation: Annotation) : h0_2 {
    override fun a() {}
}
