package app.di

import app.core.KoinHolder
import modules.DiModule

/**
 * The deep link URL is captured here and handed to LoginStateRegistrar.
 */
class ActionHandlerLambda(val deepLinkUrl: String) : (DiModule) -> Unit {
    override fun invoke(graph: DiModule) {
        // Registers the definitions only under the unauthenticated scope.
        graph.scope(
            KoinHolder.unauthedScope,
            LoginStateRegistrar(deepLinkUrl)
        )
    }
}
