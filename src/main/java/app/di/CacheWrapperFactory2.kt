package app.di

import app.core.DataSource3
import app.core.LocationsHolder
import co.evmeto.database.data.Locations
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CacheWrapperFactory2 : (Scope, ParametersHolder) -> Any {
    /**
     * params is unused. The DataSource3 must be registered under StorageKeys.locationsKey, or Koin
     * cannot resolve it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        LocationsHolder(scope.get<DataSource3<Locations>>(qualifier = StorageKeys.locationsKey))
}
