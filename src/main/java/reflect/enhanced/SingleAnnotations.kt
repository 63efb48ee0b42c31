package reflect.enhanced

import kotlin.reflect.jvm.internal.impl.name.FqName as mo_c_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as rn_c_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as rn_e_2

// Reports only the marker descriptor for the given name; iteration yields nothing.
class SingleAnnotations(val fqName: mo_c_2) : rn_e_2 {
    override fun findAnnotation(fqName: mo_c_2): rn_c_2? =
        when (fqName) {
            this.fqName -> EnhancedTypeDescriptor
            else -> null
        }
    /**
     * Reports non-empty even though iteration yields nothing, so emptiness checks still see the
     * marker.
     */
    override fun hasAnnotation(fqName: mo_c_2) = findAnnotation(fqName) != null
    override fun isEmpty() = false
    override fun iterator(): MutableIterator<rn_c_2> = mutableListOf<rn_c_2>().iterator()
}
