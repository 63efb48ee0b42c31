package base

import app.di.ServiceDefinitionRegistrar
import org.koin.dsl.module

/**
 * In no file: the start-up's module loaded before the session module. It is
 * ServiceDefinitionRegistrar, the one orphan root module left: the authed HTTP client and its cache,
 * the request runner and the firmware update's key bytes.
 */
object UpgradeModule {
    val module = module(moduleDeclaration = ServiceDefinitionRegistrar)
}
