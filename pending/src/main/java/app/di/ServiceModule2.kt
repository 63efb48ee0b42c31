package app.di

import app.core.EnvironmentResolver
import org.koin.core.module.Module

/**
 * Environment2 is a singleton, while StartupCoordinator is created anew on each request.
 */
internal val ServiceModule2: Module.() -> Unit = {
    single<EnvironmentResolver.Environment>(definition = ProviderFactory)
    factory<StartupCoordinator>(definition = PairFactory)
}
