/*
 * Function object that returns the first element of any Pair.
 */
package app.di

object PairFirstAccessor : (Pair<*, *>) -> Any? {
    override fun invoke(value: Pair<*, *>): Any? {
        return value.first
    }
}
