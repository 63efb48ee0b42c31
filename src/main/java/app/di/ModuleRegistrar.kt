/*
 * Registers the given ModuleDefinition in a Koin module as a root-scope singleton built by an
 * InstanceProvider over it. Kind.Singleton means the instance is created once and shared by every
 * lookup.
 */
package app.di

import app.core.KoinHolder
import app.core.ModuleDefinition
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

class ModuleRegistrar(
    val module: ModuleDefinition,
) : (Module) -> Unit {
    override fun invoke(koinModule: Module) {
        val instanceProvider = InstanceProvider(module)

        val beanDefinition = BeanDefinition<ModuleDefinition>(
            KoinHolder.rootScope,
            ModuleDefinition::class,
            null,
            instanceProvider,
            Kind.Singleton,
            emptyList()
        )

        addDefinition(koinModule, beanDefinition)
    }
}
