/*
 * Registers an app-wide EnvironmentResolver.Environment singleton built by ProviderFactory, and a
 * StartupCoordinator that PairFactory builds anew on each request.
 */
package app.di

import app.core.EnvironmentResolver
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ServiceModule2: Module.() -> Unit = {
    single<EnvironmentResolver.Environment>(definition = ProviderFactory as (Scope, ParametersHolder) -> EnvironmentResolver.Environment)
    factory<StartupCoordinator>(definition = PairFactory)
}
