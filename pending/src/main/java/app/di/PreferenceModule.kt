package app.di

import app.core.BlobKeyWrapper
import app.core.KoinHolder
import app.core.PreferenceRelay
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
        addDefinition(
            receiver,
            BeanDefinition(
                scopeQualifier = KoinHolder.rootScope,
                primaryType = PreferenceRelay::class,
                qualifier = PreferenceKeys.passwordPref,
                definition = SharedPrefsInstallIdFactory,
                kind = Kind.Singleton,
                secondaryTypes = emptyList<KClass<*>>()
            )
        )

        addDefinition(
            receiver,
            BeanDefinition(
                scopeQualifier = KoinHolder.rootScope,
                primaryType = PreferenceRelay::class,
                qualifier = PreferenceKeys.recoveryKeyPref,
                definition = SharedPrefsStoreFactory,
                kind = Kind.Singleton,
                secondaryTypes = emptyList<KClass<*>>()
            )
        )

        addDefinition(
            receiver,
            BeanDefinition(
                scopeQualifier = KoinHolder.rootScope,
                primaryType = PreferenceRelay::class,
                qualifier = PreferenceKeys.userIdPref,
                definition = PreferenceStoreFactory,
                kind = Kind.Singleton,
                secondaryTypes = emptyList<KClass<*>>()
            )
        )

        // BlobKeyWrapper and ViewFinder are each bound once, so they need no qualifier.
        addDefinition(
            receiver,
            BeanDefinition(
                scopeQualifier = KoinHolder.rootScope,
                primaryType = BlobKeyWrapper::class,
                qualifier = null,
                definition = ReportServiceFactory,
                kind = Kind.Singleton,
                secondaryTypes = emptyList<KClass<*>>()
            )
        )

        addDefinition(
            receiver,
            BeanDefinition(
                scopeQualifier = KoinHolder.rootScope,
                primaryType = ViewFinder::class,
                qualifier = null,
                definition = ServiceFactory,
                kind = Kind.Singleton,
                secondaryTypes = emptyList<KClass<*>>()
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
