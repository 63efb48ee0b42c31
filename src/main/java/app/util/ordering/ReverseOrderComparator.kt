/*
 * Orders comparables in descending order by calling b.compareTo(a), and reversed returns
 * NaturalOrderComparator, so reversing twice gives back the starting order.
 */
package app.util.ordering

import java.util.Comparator

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any> , b: Comparable<Any> ): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
