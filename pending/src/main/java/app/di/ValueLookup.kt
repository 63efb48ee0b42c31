/*
 * Reads the first parameter as a String key and returns whatever the scope's ScopedSessionRegistry
 * gives for that key through sessionFor.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ValueLookup : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        parameters.elementAt<String>(0, String::class).let {
            scope.get<ScopedSessionRegistry>().sessionFor(it)
        }
}
