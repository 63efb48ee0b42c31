package app.di

object MapValuesAccessor : Function1<Map<*, *>, Collection<Any?>> {

    override fun invoke(p1: Map<*, *>): Collection<Any?> {
        // Duplicate values are kept, and nulls pass through as Any?.
        return p1.values
    }
}
