package app.di

import app.core.CommandScope
import org.koin.core.module.Module

/**
 * Both are singletons, created once on first request.
 */
internal val RepositoryModule: Module.() -> Unit = {
    single<CommandScope.ViewFinder>(definition = ServiceRegistrationFactory)
    single<CachedInstance>(definition = CachedInstanceFactory)
}
