package app.di

import app.core.DataSource3
import app.core.LocationsHolder
import org.koin.core.scope.Scope

object CacheWrapperFactory2 : (Scope, nr.a_2) -> Any {
    /**
     * params is unused. The DataSource3 must be registered under provideLocationsKey(), or Koin
     * cannot resolve it.
     */
    override fun invoke(scope: Scope, params: nr.a_2) =
        LocationsHolder(scope.get<DataSource3>(qualifier = provideLocationsKey()))
}
