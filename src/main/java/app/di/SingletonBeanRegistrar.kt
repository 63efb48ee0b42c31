/*
 * Scope block that registers a StartupCoordinator.PendingStringWatcher singleton, built by
 * DeviceServiceFactory2, in whichever scope invokes it.
 */
package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL
import kotlin.reflect.KClass

object SingletonBeanRegistrar : Function1<ScopeDSL, Unit> {
    override fun invoke(receiver: ScopeDSL) {
        // Taking the module and scopeQualifier from the receiver ties the binding to that scope.
        // With no qualifier, it is found by type alone.
        addDefinition(
            receiver.module,
            BeanDefinition(
                scopeQualifier = receiver.scopeQualifier,
                primaryType = StartupCoordinator.PendingStringWatcher::class,
                qualifier = null,
                definition = DeviceServiceFactory2,
                kind = Kind.Singleton,
                secondaryTypes = emptyList<KClass<*>>()
            )
        )
    }
}
