/*
 * Builds a DeviceConnectionViewModel from the scope's ScopedSessionRegistry, passed as sessions,
 * and its RelayStore, passed as repository. Any parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionRepositoryFactory : Function2<Scope, ParametersHolder, DeviceConnectionViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceConnectionViewModel {
        var sessionManager = scope.get(ScopedSessionRegistry::class, null, null) as ScopedSessionRegistry
        var prefs = scope.get(RelayStore::class, null, null) as RelayStore
        return DeviceConnectionViewModel(sessions = sessionManager, repository = prefs)
    }
}
