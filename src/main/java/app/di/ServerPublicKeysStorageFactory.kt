package app.di

import android.app.Application
import app.core.CachedRepository
import app.core.FileRenamer
import app.core.DisposeOnScopeClose
import co.evmeto.database.data.ServerPublicKeys
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Koin definition for the server public key storage; the storage is started on creation
 * and handed to a close handler of the scope.
 */
object ServerPublicKeysStorageFactory : (Any, Any) -> CachedRepository<ServerPublicKeys> {
    override fun invoke(p1: Any, p2: Any): CachedRepository<ServerPublicKeys> {
        val scope = p1 as Scope
        // The file name and feature are fixed. Changing either would make the repository read a
        // different file.
        return CachedRepository(
            scope.get<Application>(),
            ServerPublicKeys.serializer(),
            "co.evmeto.database.server_public_keys.db",
            "ServerPublicKeyStorage",
            scope.get<Scheduler>(qualifier = SchedulerQualifiers.mainQualifier),
            scope.get<FileRenamer>(parameters = { parametersOf("ServerPublicKeyStorage") }),
            scope.get<ConfigStore>(parameters = { parametersOf("ServerPublicKeyStorage") }),
        ).apply {
            // Started before it is returned, so callers always get a running repository.
            start()
            // When the scope closes, the handler receives this repository, tying its lifetime to
            // the scope.
            scope.registerCallback(DisposeOnScopeClose(scope, this))
        }
    }
}
