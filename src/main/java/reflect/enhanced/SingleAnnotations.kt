/*
 * Annotations view that holds one name, fqName, and answers lookups of it with the shared marker
 * descriptor.
 */
package reflect.enhanced

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

// Reports only the marker descriptor for the given name; iteration yields nothing.
class SingleAnnotations(val fqName: FqName) : Annotations {
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        when (fqName) {
            // Names are compared with equals; every other name yields null, so hasAnnotation is
            // true for fqName only.
            this.fqName -> EnhancedTypeDescriptor
            else -> null
        }
    override fun hasAnnotation(fqName: FqName) = findAnnotation(fqName) != null
    /**
     * Reports non-empty even though iteration yields nothing, so an emptiness check does not skip
     * lookups.
     */
    override fun isEmpty() = false
    override fun iterator(): MutableIterator<AnnotationDescriptor> = mutableListOf<AnnotationDescriptor>().iterator()
}
