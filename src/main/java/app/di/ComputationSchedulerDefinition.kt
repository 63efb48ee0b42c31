/*
 * Supplies RxJava's shared computation scheduler. The same instance is returned on every call, and
 * the result is typed as Any.
 */
package app.di

import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ComputationSchedulerDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any
    = Schedulers.computation()
}
