package app.di

import app.core.HttpClientFactory
import app.core.ViewFinder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

class LoginStateRegistrar(private val name: String) : (ScopeDSL) -> Unit {

    override fun invoke(it: ScopeDSL) {
        // Registered as a Kind.Single under the httpClient qualifier, so one client per module is
        // built with this name.
        BeanDefinition(
            it.a,
            lq.t_2::class,
            HttpClientFactory.httpClient,
            HttpClientFactory3(name),
            Kind.Single,
            emptyList(),
            jr.b_2(false, false)
        )
            .let { xs -> ViewFinder.addDefinition(module = it.b, definition = xs) }
    }
}
