/*
 * Koin definition that builds a ReplayingRepository, starts it and returns it. Most dependencies
 * come from the scope passed in, and two Schedulers are told apart by their CPU and main
 * qualifiers. AccountSession instead comes from the unauthed scope of the global Koin instance.
 * The repository is started before it is returned, so callers never receive one that has not been
 * started.
 */
package app.di

import app.core.BlobCipher
import app.core.DisposeOnScopeClose
import app.core.KoinHolder
import app.core.ReplayingRepository
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BackgroundSyncFactory : Function2<Scope, ParametersHolder, ReplayingRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReplayingRepository {
        val client = scope.get(DeviceRepository::class, null, null) as DeviceRepository
        // Looked up on the global unauthed scope, not on the scope given to this definition.
        val session = KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get(AccountSession::class, null, null) as AccountSession
        val keyWrapper = scope.get(BlobCipher::class, null, null) as BlobCipher
        val cpuQualifier = SchedulerQualifiers.cpuQualifier
        val cpuScheduler = scope.get(Scheduler::class, cpuQualifier, null) as Scheduler
        val keyManager = scope.get(EcKeyManager::class, null, null) as EcKeyManager
        val mainQualifier = SchedulerQualifiers.mainQualifier
        val mainThreadScheduler = scope.get(Scheduler::class, mainQualifier, null) as Scheduler
        val repository = ReplayingRepository(client, session, keyWrapper, cpuScheduler, keyManager, mainThreadScheduler)
        repository.start()
        // Koin runs registered scope callbacks when the scope closes; this one holds both the
        // scope and the started repository.
        scope.registerCallback(DisposeOnScopeClose(scope, repository))
        return repository
    }
}
