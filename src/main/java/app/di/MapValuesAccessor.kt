/*
 * Function object that returns the values of any map it is given.
 */
package app.di

object MapValuesAccessor : (Map<*, *>) -> Collection<*> {
    override fun invoke(map: Map<*, *>): Collection<*> {
        return map.values
    }
}
