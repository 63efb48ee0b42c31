package app.di

import app.core.MessagesHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a new MessagesHolder instance.
 */
object SimpleServiceFactory2 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope and parameters are unused, so callers pass nothing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        MessagesHolder()
}
