/*
 * Registers six singletons into a Koin module: the HTTP cache, the client lifecycle, the authed
 * OkHttpClient, the RetryingRequest and two byte arrays. Each one is built on first resolution and
 * then reused. The cache and the OkHttpClient are qualified. The two ByteArray definitions share a
 * type, so their qualifiers are what keeps them apart.
 */
package app.di

import app.core.HttpClientLifecycle
import app.core.RetryingRequest
import app.core.HttpClientFactory.levelAuthedHttpClient as apiQualifier
import app.core.HttpClientFactory.authedHttpCache as okHttpQualifier
import app.core.HttpClientFactory.dfuPublicKeyBytes as primaryBytesQualifier
import app.core.HttpClientFactory.dfuSignatureBytes as secondaryBytesQualifier
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.core.module.Module

object ServiceDefinitionRegistrar : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        module.single<Cache>(okHttpQualifier, definition = HttpCacheDefinition)
        module.single<HttpClientLifecycle>(definition = HttpClientFactory)
        module.single<OkHttpClient>(apiQualifier, definition = HttpClientFactory2)
        module.single<RetryingRequest>(definition = BleDeviceSessionFactory)
        // Both byte-array definitions need distinct qualifiers, because two unqualified
        // definitions of the same type would collide.
        module.single<ByteArray>(primaryBytesQualifier, definition = ResourceLookupFactory)
        module.single<ByteArray>(secondaryBytesQualifier, definition = BoardVariantResolver)
    }

}
