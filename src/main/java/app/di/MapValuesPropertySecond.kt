/*
 * Returns the map's values view, the same as reading map.values directly.
 */
package app.di

object MapValuesPropertySecond {
    fun get(map: Map<out Any?, Any>): Collection<Any> {
        return map.values
    }
}
