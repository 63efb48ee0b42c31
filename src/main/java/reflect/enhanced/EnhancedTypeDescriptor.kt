/*
 * Singleton annotation descriptor used only as a marker. Every descriptor accessor throws through
 * unsupported(), and only toString answers, with a fixed label. Code may hold and compare the
 * object, but must never read its type, arguments, source or name.
 */
package reflect.enhanced

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

object EnhancedTypeDescriptor : AnnotationDescriptor {
    override fun getType(): KotlinType = unsupported()
    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = unsupported()
    override fun getSource(): SourceElement = unsupported()
    override fun getFqName(): FqName? = unsupported()

    /**
     * Returning Nothing lets this one call stand in for any return type, even the nullable FqName.
     */
    fun unsupported(): Nothing = error("No methods should be called on this descriptor. Only its presence matters")

    override fun toString() = "[EnhancedType]"
}
