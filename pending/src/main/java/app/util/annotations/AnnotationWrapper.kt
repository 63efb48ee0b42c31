package app.util.annotations

import java.lang.annotation.Annotation
import qn.d0_2
import qn.e0_2

/**
 * Adapts a Java annotation to d0_2. a() returns e0_2.a whatever the wrapped annotation is.
 */
internal class AnnotationWrapper(val annotation: Annotation) : d0_2 {
    override fun a(): e0_2 = e0_2.a
}
