/*
 * Singleton callable with zero or one argument, always returning true.
 */
package app.predicate

object AlwaysTrue : Function0<Any?>, Function1<Any, Any?> {
    override fun invoke() = true

    override fun invoke(ignored: Any) = true
}
