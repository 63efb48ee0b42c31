/*
 * Builds a RequestGate labelled with the string passed as parameter 0 and given the scope's
 * main-qualified scheduler.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StringSchedulerFactory : (Scope, ParametersHolder) -> RequestGate {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): RequestGate {
        return RequestGate(
            label = parameterHolder.elementAt(0, String::class),
            schedulers = scope.get(SchedulerQualifiers.mainQualifier)
        )
    }
}
