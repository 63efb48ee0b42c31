/*
 * Function adapter that returns a map's values collection.
 */
package app.di

object ValuesGetter : Function1<Map<out Any, Any>, Collection<Any>> {
    override fun invoke(map: Map<out Any, Any>) = map.values
}
