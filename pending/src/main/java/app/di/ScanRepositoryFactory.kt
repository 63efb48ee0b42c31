/*
 * Koin definition that builds a CombinedStateController from the first supplied parameter and the
 * scope's main-qualified Scheduler.
 */
package app.di

import app.core.CombinedStateController
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScanRepositoryFactory : Function2<Scope, ParametersHolder, CombinedStateController> {
    override fun invoke(scope: Scope, params: ParametersHolder): CombinedStateController {
        // The caller must pass the ConnectionStateHolder as the first Koin parameter.
        val (controller: ConnectionStateHolder) = params
        return CombinedStateController(
            controller,
            scope.get<Scheduler>(SchedulerQualifiers.mainQualifier)
        )
    }
}
