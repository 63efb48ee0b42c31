package app.di

import kotlin.reflect.KProperty1

object MapValuesPropertyFirst {
    /** Map::values as a property reference, the form the merged Java steps hand on (DeviceSetupController). */
    @JvmField
    val instance: KProperty1<Map<*, *>, Collection<*>> = Map<*, *>::values

    /**
     * Returns the map's values in iteration order, and duplicates are kept.
     */
    fun get(map: Map<out Any?, Any>): Collection<Any> {
        return map.values
    }
}
