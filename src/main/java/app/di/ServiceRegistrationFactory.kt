package app.di

import app.core.CommandScope
import app.core.ScopeDisposer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * In no file: RepositoryModule's definition of the device scope's CommandScope, the cache
 * CachedInstanceFactory reads, whose proxies DeviceSessionFactory builds from this scope. Started
 * and disposed with the scope, as the container's other controllers are.
 */
internal object ServiceRegistrationFactory : (Scope, ParametersHolder) -> CommandScope {
    override fun invoke(scope: Scope, params: ParametersHolder): CommandScope =
        CommandScope(DeviceSessionFactory(scope)).also { ScopeDisposer.bindDisposable(scope, it) }
}
