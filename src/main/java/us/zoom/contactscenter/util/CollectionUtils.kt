/*
 * Small collection helpers: null-or-empty checks for lists, collections and maps, and a filter
 * that copies matching items into a new list through a functional interface.
 */
package us.zoom.contactscenter.util

import java.util.ArrayList

class CollectionUtils {
    companion object {

        fun <T> isNullOrEmpty(list: List<T?>?): Boolean {
            return list == null || list.isEmpty()
        }

        fun <T> isNullOrEmpty(collection: Collection<T?>?): Boolean {
            return collection == null || collection.isEmpty()
        }

        fun <T, K> isNullOrEmpty(map: Map<T?, K?>?): Boolean {
            return map == null || map.isEmpty()
        }

        /**
         * Keeps the input order and returns a fresh mutable list, empty when the input is empty,
         * so callers can add to it without touching l.
         */
        fun <T> filterList(
            l: List<T>,
            filter: Predicate2<T>
        ): MutableList<T> {
            val result = ArrayList<T>(5)
            if (isNullOrEmpty(l)) return result
            for (e in l) {
                if (filter.test(e)) {
                    result.add(e)
                }
            }
            return result
        }

        fun <T> logEmpty(tag: String, list: Collection<T>?) {
            list?.isEmpty()
        }
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda, e.g. filterList(items) { it
     * != null }.
     */
    fun interface Predicate2<T> {
        fun test(item: T): Boolean
    }
}
