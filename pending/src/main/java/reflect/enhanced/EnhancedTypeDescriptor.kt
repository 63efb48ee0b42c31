package reflect.enhanced

import dp.t_2
import mo.e_2
import qn.d0_2
import rn.c_2
import ro.g_2

object EnhancedTypeDescriptor : c_2 {
    override fun getType(): t_2 = unsupported()
    override fun a(): Map<e_2, g_2<*>> = unsupported()
    override fun i(): d0_2 = unsupported()

    /**
     * Every accessor throws, so callers may only test whether this object is present.
     */
    fun unsupported(): Nothing = error("No methods should be called on this descriptor. Only its presence matters")

    override fun toString() = "[EnhancedType]"
}
