package reflect.enhanced

import kotlin.reflect.jvm.internal.impl.types.KotlinType as t_2
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as c_2
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as g_2

object EnhancedTypeDescriptor : c_2 {
    override fun getType(): t_2 = unsupported()
    override fun getAllValueArguments(): Map<e_2, g_2<*>> = unsupported()
    override fun getSource(): d0_2 = unsupported()
    override fun getFqName(): FqName? = unsupported()

    /**
     * Every accessor throws, so callers may only test whether this object is present.
     */
    fun unsupported(): Nothing = error("No methods should be called on this descriptor. Only its presence matters")

    override fun toString() = "[EnhancedType]"
}
