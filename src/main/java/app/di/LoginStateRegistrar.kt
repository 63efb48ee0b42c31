/*
 * Registers one singleton OkHttpClient into the given scope under the HttpClientFactory.httpClient
 * qualifier. The client is built by a HttpClientFactory3 made with the name given at construction,
 * so each registrar name gets its own factory.
 */
package app.di

import app.core.HttpClientFactory
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

class LoginStateRegistrar(private val name: String) : (ScopeDSL) -> Unit {

    override fun invoke(it: ScopeDSL) {
        BeanDefinition(
            it.scopeQualifier,
            OkHttpClient::class,
            HttpClientFactory.httpClient,
            HttpClientFactory3(name),
            Kind.Singleton,
            emptyList()
        )
            .let { xs -> addDefinition(module = it.module, definition = xs) }
    }
}
