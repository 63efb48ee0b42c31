/*
 * Koin factory that wraps the scope's MessageCodec in a new ConnectionHolder on each call, without
 * reading the parameters.
 */
package app.di

import app.core.ConnectionHolder
import app.core.MessageCodec
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionServiceFactory2 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ConnectionHolder(
            scope.get(MessageCodec::class, null, null)
        )
    }
}
