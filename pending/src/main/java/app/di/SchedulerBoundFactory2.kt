/*
 * Supplies a StateHolder built only on the scope's main-qualified Scheduler, and the call
 * parameters are ignored.
 */
package app.di

import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SchedulerBoundFactory2 : Function2<Scope, ParametersHolder, StateHolder> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): StateHolder {
        return StateHolder(p1.get(Scheduler::class, SchedulerQualifiers.mainQualifier, null))
    }
}
