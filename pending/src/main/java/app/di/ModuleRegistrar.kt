package app.di

import app.core.ModuleDefinition
import app.core.ViewFinder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

class ModuleRegistrar(
    val module: ModuleDefinition,
) : (mr.a_2) -> Unit {
    /**
     * Registers the given ModuleDefinition as a single instance, so every lookup in this module
     * returns that one object.
     */
    override fun invoke(koinModule: mr.a_2) {
        val instanceProvider = InstanceProvider(module)

        val defaultDefinitionOptions = koinModule.a(false, false)

        val beanDefinition = BeanDefinition<ModuleDefinition>(
            koinModule.a,
            ModuleDefinition::class,
            null,
            instanceProvider,
            Kind.Single,
            emptyList(),
            defaultDefinitionOptions,
        )

        ViewFinder.addDefinition(koinModule.d, beanDefinition)
    }
}
