/*
 * Builds the root Koin module. It registers two root-scope singletons, EventListener made by
 * DeviceFactory and NeverObservableSource made by StatelessFactory, and fills the unauthenticated
 * scope from DataModule.
 */
package app.di

import app.core.EventListener
import app.core.KoinHolder
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.module

object AppModule2 {
    object AppModuleDefinitions : (Module) -> Unit {
        override fun invoke(graph: Module) {
            addDefinition(
                graph,
                BeanDefinition(
                    KoinHolder.rootScope, EventListener::class, null, DeviceFactory,
                    Kind.Singleton, emptyList()
                )
            )
            addDefinition(
                graph,
                BeanDefinition(
                    KoinHolder.rootScope, NeverObservableSource::class, null, StatelessFactory,
                    Kind.Singleton, emptyList()
                )
            )
            graph.scope(
                KoinHolder.unauthedScope,
                DataModule
            )
        }
    }

    /**
     * module() runs AppModuleDefinitions on a new Module, so the definitions are registered as
     * soon as appModule is created.
     */
    val appModule = module(moduleDeclaration = AppModuleDefinitions)
}
