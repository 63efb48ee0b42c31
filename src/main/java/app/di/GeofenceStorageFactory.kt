package app.di

import android.app.Application
import app.core.CachedRepository
import app.core.DisposeOnScopeClose
import co.evmeto.database.data.Geofences
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The geofences' store (in no file; written as BeanDefinitionModule names it, in the form of the other stores'
 * definitions): started when created, disposed when its scope closes.
 */
object GeofenceStorageFactory : (Scope, ParametersHolder) -> CachedRepository<Geofences> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CachedRepository<Geofences> =
        CachedRepository(
            scope.get<Application>(),
            Geofences.serializer(),
            "co.evmeto.database.geofences.db",
            "GeofenceStorage",
            scope.get<Scheduler>(SchedulerQualifiers.mainQualifier),
            scope.get(parameters = GeofenceStorageProvider()),
            scope.get(parameters = GeofenceStorageProvider2()),
        ).apply {
            start()
            scope.registerCallback(DisposeOnScopeClose(scope, this))
        }
}
