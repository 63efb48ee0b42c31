package app.util.annotations

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

/**
 * Adapts a Java annotation to SourceElement. a() returns SourceFile.a whatever the wrapped annotation is.
 */
internal class AnnotationWrapper(val annotation: Annotation) : SourceElement {
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE
}
