/*
 * Builds a DownloadDfuFromServer whose RetryingSingleFactory comes from the global Koin unauthed
 * scope instead of the scope that is passed in. The application, one inferred dependency and the
 * io and main schedulers come from the passed scope, in that order.
 */
package app.di

import android.app.Application
import app.core.KoinHolder
import app.core.RetryingSingleFactory
import co.evmeto.client.task.DownloadDfuFromServer
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DfuDownloaderFactory : (Scope, ParametersHolder) -> DownloadDfuFromServer {
    /**
     * The unauthed scope is looked up by its id, so that scope must already have been created when
     * this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadDfuFromServer =
        KoinHolder.koin().getScope(KoinHolder.unauthedScope.value)
            .get<RetryingSingleFactory>()
            .let {
                DownloadDfuFromServer(
                    it,
                    scope.get<Application>(),
                    scope.get(),
                    scope.get<Scheduler>(SchedulerQualifiers.ioQualifier),
                    scope.get<Scheduler>(SchedulerQualifiers.mainQualifier)
                )
            }
}
