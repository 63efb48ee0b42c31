/*
 * Creates a new NeverObservableSource on each call, ignoring both Koin arguments.
 */
package app.di

/**
 * Koin definition for [NeverObservableSource].
 */
internal object StatelessFactory : (Any, Any) -> NeverObservableSource {
    override fun invoke(p1: Any, p2: Any): NeverObservableSource = NeverObservableSource()
}
