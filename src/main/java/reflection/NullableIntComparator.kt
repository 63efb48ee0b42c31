package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

object NullableIntComparator : Comparator<DescriptorVisibility?> {
    override fun compare(a: DescriptorVisibility?, b: DescriptorVisibility?): Int {
        // A null result from DescriptorVisibilities.compare is treated as equal and returns 0.
        return DescriptorVisibilities.compare(a!!, b!!) ?: 0
    }
}
