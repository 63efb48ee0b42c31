/*
 * Koin definition that builds a LogcatReader from the io-qualified and main-qualified schedulers
 * and starts it at once. It then registers a scope callback so the reader is disposed when that
 * scope closes. Both schedulers must be resolvable in the scope, and the passed parameters are
 * ignored.
 */
package app.di

import app.core.DisposeOnScopeClose
import app.core.LogcatReader
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SchedulerPairFactory : Function2<Scope, ParametersHolder, LogcatReader> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogcatReader {
        val ioScheduler = scope.get<Scheduler>(SchedulerQualifiers.ioQualifier)
        val mainScheduler = scope.get<Scheduler>(SchedulerQualifiers.mainQualifier)

        return LogcatReader(ioScheduler, mainScheduler).also {
            it.start()
            scope.registerCallback(DisposeOnScopeClose(scope, it))
        }
    }

}
