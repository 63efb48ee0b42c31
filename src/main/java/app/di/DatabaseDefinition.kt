/*
 * Koin definition that builds a CachedRepository of Locations. It resolves the application and the
 * main scheduler, and a FileRenamer and a ConfigStore each created with the parameter
 * "LocationStorage". Those go in with the Locations serializer, a database file name and the same
 * storage name.
 */
package app.di

import app.core.CachedRepository
import app.core.DisposeOnScopeClose
import app.core.FileRenamer
import android.app.Application
import co.evmeto.database.data.Locations
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object DatabaseDefinition : (Scope, ParametersHolder) -> CachedRepository<*> {
    override fun invoke(scope: Scope, params: ParametersHolder): CachedRepository<*> {
        val application = scope.get<Application>()
        val serializer = Locations.serializer()
        val scheduler = scope.get<Scheduler>(SchedulerQualifiers.mainQualifier)
        val fileRenamer = scope.get<FileRenamer>(null) { parametersOf("LocationStorage") }
        val configStore = scope.get<ConfigStore>(null) { parametersOf("LocationStorage") }
        val repository = CachedRepository<Locations>(
            application,
            serializer,
            "co.evmeto.database.locations.db",
            "LocationStorage",
            scheduler,
            fileRenamer,
            configStore,
        )
        // Started before it is returned. The DisposeOnScopeClose callback ties the repository to
        // the scope's closing.
        repository.start()
        scope.registerCallback(DisposeOnScopeClose(scope, repository))
        return repository
    }
}
