/*
 * Supplies an Observable that emits OptionalValue.EMPTY once and then completes.
 */
package app.di

import app.core.OptionalValue
import io.reactivex.rxjava3.core.Observable
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ProductsDefinition : (Scope, ParametersHolder) -> Observable<OptionalValue<*>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Observable<OptionalValue<*>>
    = Observable.just(OptionalValue.EMPTY)
}
