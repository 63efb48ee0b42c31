package app.di

import app.core.HttpClientLifecycle
import app.core.RequestManager
import app.core.RetryingRequest
import app.core.apiQualifier
import app.core.okHttpQualifier
import app.core.primaryBytesQualifier
import app.core.secondaryBytesQualifier
import org.koin.core.module.Module

object ServiceDefinitionRegistrar : Function1<Module, Unit> {

    /**
     * Each definition is a single, so its factory runs at most once per Koin application, on first
     * request.
     */
    override fun invoke(module: Module) {
        module.single<okhttp3.a_2>(okHttpQualifier, definition = HttpCacheDefinition)
        module.single<HttpClientLifecycle>(definition = HttpClientFactory)
        module.single<lq.t_2>(apiQualifier, definition = HttpClientFactory2)
        module.single<RequestManager>(definition = DeviceSessionFactory2)
        module.single<RetryingRequest>(definition = BleDeviceSessionFactory)
        // Both ByteArray singles rely on distinct qualifiers. Without them the two same-typed
        // definitions would collide.
        module.single<ByteArray>(primaryBytesQualifier, definition = ResourceLookupFactory)
        module.single<ByteArray>(secondaryBytesQualifier, definition = BoardVariantResolver)
    }

}
