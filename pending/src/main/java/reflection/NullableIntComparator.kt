package reflection

import qn.m_2
import qn.n_2

object NullableIntComparator : Comparator<n_2?> {
    override fun compare(a: n_2?, b: n_2?): Int {
        // A null result from m_2.b is treated as equal and returns 0.
        return m_2.b(a, b) ?: 0
    }
}
