package app.di

import app.core.EnvironmentResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PairFactory : (Scope, ParametersHolder) -> StartupCoordinator {
    override fun invoke(startupDiagnostics: Scope, params: ParametersHolder): StartupCoordinator {
        // settings is the current environment's binding, not EnvironmentResolver itself; the
        // name source is resolved by type.
        return StartupCoordinator(
            settings = startupDiagnostics.get<EnvironmentResolver.Environment>(),
            environment = startupDiagnostics.get()
        )
    }
}
