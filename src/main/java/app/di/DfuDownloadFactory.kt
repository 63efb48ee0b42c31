/*
 * Builds DownloadKeypadDfuFromServer for Koin. The RetryingSingleFactory comes from the
 * unauthenticated scope through KoinHolder. The Application, the RetryingRequest and the io and
 * main schedulers come from the scope passed as p1.
 */
package app.di

import android.app.Application
import app.core.KoinHolder
import app.core.RetryingRequest
import app.core.RetryingSingleFactory
import co.evmeto.client.task.DownloadKeypadDfuFromServer
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope

/**
 * Koin definition for [DownloadKeypadDfuFromServer].
 */
internal object DfuDownloadFactory : (Any, Any) -> DownloadKeypadDfuFromServer {
    /**
     * Both schedulers share one type, so the compiler can't catch swapped arguments. The io
     * scheduler must stay before the main one.
     */
    override fun invoke(p1: Any, p2: Any): DownloadKeypadDfuFromServer =
        DownloadKeypadDfuFromServer(
            KoinHolder.koin()
                    .getScope(KoinHolder.unauthedScope.value)
                    .get<RetryingSingleFactory>(),
            (p1 as Scope).get<Application>(),
            p1.get<RetryingRequest>(),
            p1.get<Scheduler>(qualifier = SchedulerQualifiers.ioQualifier),
            p1.get<Scheduler>(qualifier = SchedulerQualifiers.mainQualifier),
        )
}
