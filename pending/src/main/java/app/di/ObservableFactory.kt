/*
 * Supplies a Boolean observable by resolving StateHolder from the given scope and returning the
 * observable held in its stream's value.
 */
package app.di

import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObservableFactory : Function2<Scope, ParametersHolder, Observable<Boolean>> {
    /**
     * The passed parameters are never read, so callers need not supply any.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Observable<Boolean> {
        // The root scope's StateHolder: its foreground flag.
        return p1.get<StateHolder>(StateHolder::class, null, null).stream.value
    }
}
