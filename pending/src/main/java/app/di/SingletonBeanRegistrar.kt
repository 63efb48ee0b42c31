package app.di

import app.core.ViewFinder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL
import kotlin.reflect.KClass

/**
 * Registers PendingStringWatcher in the receiving scope as a single built by
 * DeviceServiceFactory2. It has no qualifier and no secondary types, so it resolves only by that
 * exact type.
 */
object SingletonBeanRegistrar : Function1<ScopeDSL, Unit> {
    override fun invoke(receiver: ScopeDSL) {
        ViewFinder.addDefinition(
            receiver.definitions,
            BeanDefinition(
                scopeQualifier = receiver.scopeQualifier,
                primaryType = StartupCoordinator.PendingStringWatcher::class,
                qualifier = null,
                definition = DeviceServiceFactory2,
                kind = Kind.Single,
                secondaryTypes = emptyList<KClass<*>>(),
                options = Options(false, false)
            )
        )
    }
}
