package app.util.annotations

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile as e0_2

/**
 * Adapts a Java annotation to d0_2. a() returns e0_2.a whatever the wrapped annotation is.
 */
internal class AnnotationWrapper(val annotation: Annotation) : d0_2 {
    override fun getContainingFile(): e0_2 = e0_2.NO_SOURCE_FILE
}
