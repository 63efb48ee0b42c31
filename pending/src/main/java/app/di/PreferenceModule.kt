package app.di

import app.core.BlobKeyWrapper
import app.core.KoinHolder
import app.core.PreferenceRelay
import app.core.ViewFinder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Binds root-scope singles, then declares the unauthed and authed scopes with their own modules.
 */
object PreferenceModule : Function1<Module, Unit> {
    override fun invoke(receiver: Module) {
        // Three definitions share primaryType PreferenceRelay and differ only by qualifier. A
        // PreferenceRelay lookup without one of the PreferenceKeys qualifiers matches none of
        // them.
        ViewFinder.addDefinition(
            receiver.definitions,
            BeanDefinition(
                scopeQualifier = receiver.rootScope,
                primaryType = PreferenceRelay::class,
                qualifier = PreferenceKeys.passwordPref,
                definition = SharedPrefsInstallIdFactory,
                kind = Kind.Single,
                secondaryTypes = emptyList<KClass<*>>(),
                options = receiver.makeOptions(false, false)
            )
        )

        ViewFinder.addDefinition(
            receiver.definitions,
            BeanDefinition(
                scopeQualifier = receiver.rootScope,
                primaryType = PreferenceRelay::class,
                qualifier = PreferenceKeys.recoveryKeyPref,
                definition = SharedPrefsStoreFactory,
                kind = Kind.Single,
                secondaryTypes = emptyList<KClass<*>>(),
                options = receiver.makeOptions(false, false)
            )
        )

        ViewFinder.addDefinition(
            receiver.definitions,
            BeanDefinition(
                scopeQualifier = receiver.rootScope,
                primaryType = PreferenceRelay::class,
                qualifier = PreferenceKeys.userIdPref,
                definition = PreferenceStoreFactory,
                kind = Kind.Single,
                secondaryTypes = emptyList<KClass<*>>(),
                options = receiver.makeOptions(false, false)
            )
        )

        // BlobKeyWrapper and ViewFinder are each bound once, so they need no qualifier.
        ViewFinder.addDefinition(
            receiver.definitions,
            BeanDefinition(
                scopeQualifier = receiver.rootScope,
                primaryType = BlobKeyWrapper::class,
                qualifier = null,
                definition = ReportServiceFactory,
                kind = Kind.Single,
                secondaryTypes = emptyList<KClass<*>>(),
                options = receiver.makeOptions(false, false)
            )
        )

        ViewFinder.addDefinition(
            receiver.definitions,
            BeanDefinition(
                scopeQualifier = receiver.rootScope,
                primaryType = ViewFinder::class,
                qualifier = null,
                definition = ServiceFactory,
                kind = Kind.Single,
                secondaryTypes = emptyList<KClass<*>>(),
                options = receiver.makeOptions(false, false)
            )
        )

        // Services declared in these scopes resolve only from a scope opened with the matching
        // qualifier.
        receiver.scope(
            KoinHolder.unauthedScope,
            CoreServicesModule
        )

        receiver.scope(
            KoinHolder.authedScope,
            AuthedServicesModule
        )
    }
}
