package app.di

import app.core.EnvironmentResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PairFactory : (Scope, ParametersHolder) -> StartupCoordinator {
    override fun invoke(startupDiagnostics: Scope, params: ParametersHolder): StartupCoordinator {
        // environmentResolver is the Environment2 binding, not EnvironmentResolver itself;
        // deviceNameProvider is resolved by type.
        return StartupCoordinator(
            environmentResolver = startupDiagnostics.get<EnvironmentResolver.Environment2>(),
            deviceNameProvider = startupDiagnostics.get()
        )
    }
}
