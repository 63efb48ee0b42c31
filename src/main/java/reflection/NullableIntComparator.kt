package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities as m_2
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility as n_2

object NullableIntComparator : Comparator<n_2?> {
    override fun compare(a: n_2?, b: n_2?): Int {
        // A null result from m_2.compare is treated as equal and returns 0.
        return m_2.compare(a!!, b!!) ?: 0
    }
}
