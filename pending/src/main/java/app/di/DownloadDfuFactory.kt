/*
 * Koin factory that builds and starts a DfuController. It takes the ConnectionRepository from the
 * call's parameters and every other dependency from the scope. It then registers a ScopeCallback
 * holding the controller, which Koin invokes when the scope closes.
 */
package app.di

import app.core.DfuController
import app.core.DisposeOnScopeClose
import android.content.res.Resources
import co.evmeto.client.task.DownloadDfuFromServer
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadDfuFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DfuController {
        // The first parameter must be a ConnectionRepository, or Koin throws because it is missing
        // or of another type.
        val dfuRepository: ConnectionRepository = parametersHolder.elementAt(0, ConnectionRepository::class)
        // The same repository is also passed to the DfuUpdater lookup through
        // DfuDirectoryProvider, so the controller and the updater share it.
        return DfuController(
            progressTracker = scope.get(ProgressTracker::class, null, null),
            downloadDfuFromServer = scope.get(DownloadDfuFromServer::class, null, null),
            scheduler = scope.get(Scheduler::class, SchedulerQualifiers.mainQualifier, null),
            resources = scope.get(Resources::class, null, null),
            dfuRepository = dfuRepository,
            dfuUpdater = scope.get(DfuUpdater::class, null, DfuDirectoryProvider(dfuRepository))
        ).apply {
            start()
            scope.registerCallback(
                DisposeOnScopeClose(scope, this)
            )
        }
    }
}
