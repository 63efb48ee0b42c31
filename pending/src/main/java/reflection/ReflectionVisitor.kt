package reflection

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import qn.a0_2
import qn.b0_2
import qn.c0_2
import qn.c_2
import qn.i0_2
import qn.k0_2
import qn.t_2
import qn.u_2
import qn.x_2
import qn.z_2
import qn.i_2
import tn.h0_2
import tn.y_2

/**
 * Turns a visited descriptor into its reflection object inside container; kinds without one yield
 * null.
 */
open class ReflectionVisitor(@JvmField val container: KDeclarationContainerImpl) : i_2<Any?, Any?> {
    override fun e(descriptor: c_2, data: Any?): Any? = null

    override fun h(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.c_2, data: Any?): Any? {
        return KFunctionImpl(container, descriptor)
    }

    /**
     * These descriptor kinds are all routed through h and become KFunctionImpl.
     */
    override fun d(descriptor: a0_2, data: Any?): Any? = h(descriptor, data)

    override fun g(descriptor: b0_2, data: Any?): Any? = h(descriptor, data)

    override fun i(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.b_2, data: Any?): Any? = h(descriptor, data)

    override fun l(descriptor: z_2, data: Any?): Any? {
        // Each of s and t adds one when non-null, so the count is 0, 1 or 2.
        val receiverParameterCount = (if ((descriptor as y_2).s == null) 0 else 1) + (if (descriptor.t == null) 0 else 1)
        // When f is set the mutable class of matching arity is chosen, otherwise the read-only
        // one.
        return if ((descriptor as h0_2).f) {
            // Only 0 to 2 can come from the sum, but the when must still cover every Int.
            when (receiverParameterCount) {
                0 -> KMutableProperty0Impl(container, descriptor)
                1 -> KMutableProperty1Impl(container, descriptor)
                2 -> KMutableProperty2Impl(container, descriptor)
                else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
        }
        else {
            when (receiverParameterCount) {
                0 -> KProperty0Impl(container, descriptor)
                1 -> KProperty1Impl(container, descriptor)
                2 -> KProperty2Impl(container, descriptor)
                else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
        }
    }

    /**
     * Remaining descriptor kinds have no reflection object here and map to null.
     */
    override fun b(descriptor: qn.h0_2, data: Any?): Any? = null
    override fun j(descriptor: t_2, data: Any?): Any? = null
    override fun c(descriptor: i0_2, data: Any?): Any? = null
    override fun k(descriptor: x_2, data: Any?): Any? = null
    override fun m(descriptor: k0_2, data: Any?): Any? = null
    override fun a(descriptor: u_2, data: Any?): Any? = null
    override fun f(descriptor: c0_2, data: Any?): Any? = null
}
