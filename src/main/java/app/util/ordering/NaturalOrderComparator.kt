/*
 * Orders comparables by their own compareTo, and reversed returns the ReverseOrderComparator
 * singleton instead of a new wrapper.
 */
package app.util.ordering

import java.util.Comparator

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any> , b: Comparable<Any> ): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
