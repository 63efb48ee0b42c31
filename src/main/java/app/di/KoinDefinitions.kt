package app.di

import app.core.KoinHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Koin 3.1's ModuleKt.addDefinition (the raw registrations' ViewFinder.addDefinition, a.qd_2.o and
 * DefinitionSets.addDefinition) on the served Koin 3.5: the definition is indexed in the module
 * under the instance factory of its kind, a single of a scope other than the root being scoped.
 */
@OptIn(KoinInternalApi::class)
@Suppress("UNCHECKED_CAST")
fun addDefinition(module: Module, definition: BeanDefinition<*>) {
    val beanDefinition = definition as BeanDefinition<Any?>
    module.indexPrimaryType(
        when {
            beanDefinition.kind == Kind.Factory -> FactoryInstanceFactory(beanDefinition)
            beanDefinition.scopeQualifier == KoinHolder.rootScope -> SingleInstanceFactory(beanDefinition)
            else -> ScopedInstanceFactory(beanDefinition)
        },
    )
}
