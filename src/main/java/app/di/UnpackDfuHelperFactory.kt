/*
 * Koin factory that resolves the io- and main-qualified Schedulers from the scope and then returns
 * a new UnpackDfuHelper. A missing Scheduler definition makes the lookup throw before the helper
 * is built.
 */
package app.di

import co.evmeto.device.task.UnpackDfuHelper
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnpackDfuHelperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val ioScheduler: Scheduler = scope.get(Scheduler::class, SchedulerQualifiers.ioQualifier, null)
        val mainThreadScheduler: Scheduler =
            scope.get(Scheduler::class, SchedulerQualifiers.mainQualifier, null)

        return UnpackDfuHelper()
    }
}
