package base

import app.core.ApiEnvironments
import app.core.EnvironmentResolver
import app.core.KoinHolder
import app.di.ApiClientFactory3
import app.di.PinPersistenceFactory
import app.di.ServiceModule3
import org.koin.core.module.Module

/**
 * The start-up's API client module: the environments, and in the unauthed scope the selected
 * environment's server, its client and the partner cloud's account API (a new unauthed scope, on a
 * change of environment, builds them again). The user agent is the client's, in
 * HttpClientModuleDeclaration.
 */
class ApiClientModuleDeclaration(private val userAgent: String) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<EnvironmentResolver>(definition = PinPersistenceFactory)
        module.single<ApiEnvironments>(definition = ApiClientFactory3)
        module.scope(KoinHolder.unauthedScope, ServiceModule3)
    }
}
