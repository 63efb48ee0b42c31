/*
 * A Koin definition that returns the fixed string it was constructed with, whatever the scope and
 * parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConstantStringFactory(val value: String) : Function2<Scope, ParametersHolder, String> {
    override fun invoke(p1: Scope, p2: ParametersHolder): String {
        return value
    }
}
