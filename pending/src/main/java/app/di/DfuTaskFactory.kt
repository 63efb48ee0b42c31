/*
 * Builds a KeypadDfuHelper from two call parameters plus scope lookups. The repository passed in
 * also goes into DfuDirectoryProvider, so the DfuRequest is resolved for that same repository.
 */
package app.di

import app.core.KeypadDfuHelper
import app.core.RetryingRequest
import co.evmeto.client.task.DownloadKeypadDfuFromServer
import io.reactivex.rxjava3.core.Scheduler
import java.util.UUID
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DfuTaskFactory :
    Function2<Scope, ParametersHolder, KeypadDfuHelper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): KeypadDfuHelper {
        // Parameters are read by position and type, so callers pass the repository first and the
        // UUID second.
        val repository: ConnectionRepository = p2.elementAt(0, ConnectionRepository::class)
        val uuid: UUID = p2.elementAt(1, UUID::class)
        return KeypadDfuHelper(
            repository,
            p1.get(ProgressTracker::class, null, null),
            p1.get(DownloadKeypadDfuFromServer::class, null, null),
            p1.get(Scheduler::class, SchedulerQualifiers.mainQualifier, null),
            p1.get(DfuRequest::class, null, DfuDirectoryProvider(repository)),
            p1.get(RetryingRequest::class, null, null),
            uuid
        )
    }
}
