/*
 * Function object that returns the second element of any Pair.
 */
package app.di

object PairSecondAccessor : (Pair<*, *>) -> Any? {
    override fun invoke(value: Pair<*, *>): Any? {
        return value.second
    }
}
