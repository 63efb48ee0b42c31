/*
 * Fills the given module with four root-scope singleton BeanDefinitions, three inline
 * PreferenceRelay singles keyed by their qualifiers, and the unauthed scope. The three explicit
 * PreferenceRelay definitions share one primary type, so only their qualifiers tell them apart
 * when one is resolved.
 */
package app.di

import app.core.BlobCipher as BlobKeyWrapper
import app.core.HttpClientFactory
import app.core.KoinHolder
import app.core.PrefKeys
import app.core.PreferenceRelay
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Binds root-scope singles, then declares the unauthed scope with its module (StorageKeys' module
 * declares the authed scope's).
 */
object PreferenceModule : Function1<Module, Unit> {
    override fun invoke(receiver: Module) {
        // Each factory object is the definition body Koin calls to create the instance. Empty
        // secondaryTypes means it resolves only by its primary type and qualifier.
        addDefinition(
            receiver,
            BeanDefinition(
                scopeQualifier = KoinHolder.rootScope,
                primaryType = PreferenceRelay::class,
                qualifier = PreferenceKeys.passwordPref,
                definition = SharedPrefsStoreFactoryAlt,
                kind = Kind.Singleton,
                secondaryTypes = emptyList<KClass<*>>()
            )
        )

        // Uses SharedPrefsStoreFactory, where the password binding uses
        // SharedPrefsStoreFactoryAlt; exchanging them would swap which factory serves which
        // qualifier.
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

        // BlobKeyWrapper is bound once, so it needs no qualifier.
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

        // The session's token, the Custom environment's server and the selected environment.
        receiver.single(HttpClientFactory.accessTokenPref) { PreferenceRelay(get(), HttpClientFactory.accessTokenPref.value, "") }
        // Each relay takes its key from the qualifier's value and defaults to the empty string.
        // get() resolves its first argument from the same Koin context.
        receiver.single(HttpClientFactory.customServerBaseUrlPref) { PreferenceRelay(get(), HttpClientFactory.customServerBaseUrlPref.value, "") }
        receiver.single(PrefKeys.BASE_ENVIRONMENT_TOKEN_KEY) { PreferenceRelay(get(), PrefKeys.BASE_ENVIRONMENT_TOKEN_KEY.value, "") }
        // CoreServicesModule runs as the scope block, so its definitions belong to the unauthed
        // scope rather than the root.
        receiver.scope(
            KoinHolder.unauthedScope,
            CoreServicesModule
        )

    }
}
