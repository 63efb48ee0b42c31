/*
 * Module declaration that fills the unauthenticated scope from a LoginStateRegistrar built with
 * the deep link URL.
 */
package app.di

import app.core.KoinHolder
import org.koin.core.module.Module

class ActionHandlerLambda(val deepLinkUrl: String) : (Module) -> Unit {
    override fun invoke(graph: Module) {
        graph.scope(
            KoinHolder.unauthedScope,
            LoginStateRegistrar(deepLinkUrl)
        )
    }
}
