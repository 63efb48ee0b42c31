package app.di

object MapValuesPropertyFirst {
    /**
     * Returns the map's values in iteration order, and duplicates are kept.
     */
    fun get(map: Map<out Any?, Any>): Collection<Any> {
        return map.values
    }
}
