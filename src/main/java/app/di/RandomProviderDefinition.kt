/*
 * Builds a Padding around the random source resolved from the scope.
 */
package app.di

import app.core.Padding
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RandomProviderDefinition : (Scope, ParametersHolder) -> Padding {
    override fun invoke(p1: Scope, p2: ParametersHolder): Padding = Padding(
        random = p1.get()
    )
}
