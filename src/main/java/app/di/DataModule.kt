/*
 * Registers three unqualified singletons in the given Koin scope, each built by its factory.
 * DeviceAccountManager comes from ObserverFactory, SwitchingController from
 * DeviceRepositoryFactory and CommandQueueHolder from ControllerFactory2.
 */
package app.di

import app.core.CommandQueueHolder
import app.core.DeviceAccountManager
import app.core.SwitchingController
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

object DataModule : (ScopeDSL) -> Unit {
    override fun invoke(module: ScopeDSL) {
        var c = BeanDefinition(module.scopeQualifier, DeviceAccountManager::class, null, ObserverFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, c)
        val viewModelDefinition = BeanDefinition(module.scopeQualifier, SwitchingController::class, null, DeviceRepositoryFactory, Kind.Singleton, emptyList())
        addDefinition(module.module, viewModelDefinition)
        addDefinition(module.module, BeanDefinition(module.scopeQualifier, CommandQueueHolder::class, null, ControllerFactory2, Kind.Singleton, emptyList()))
    }
}
