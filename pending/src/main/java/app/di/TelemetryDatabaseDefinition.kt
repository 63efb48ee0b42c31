package app.di

import app.core.CachedRepository
import app.core.DisposeOnScopeClose
import co.evmeto.database.data.Telemetries
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TelemetryDatabaseDefinition : (Scope, ParametersHolder) -> CachedRepository<*> {
    /**
     * The file name and subdirectory are fixed, so changing them leaves earlier telemetry unread.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CachedRepository<*> =
        CachedRepository(
            app = scope.get(),
            serializer = Telemetries.serializer(),
            file = "co.evmeto.database.telemetry.db",
            storageSubdir = "TelemetryStorage",
            client = scope.get(SchedulerQualifiers.mainQualifier),
            fileRenamer = scope.get(null, FileRenamerParameters()),
            config = scope.get(null, ConfigStoreParameters())
        ).apply {
            // Started on creation, with DisposeOnScopeClose registered against the providing
            // scope.
            start()
            scope.c(DisposeOnScopeClose(scope, this))
        }
}
