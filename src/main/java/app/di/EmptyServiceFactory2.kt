/*
 * Koin factory that returns a new ColorSpaceConverter on every call and reads neither the scope
 * nor the parameters.
 */
package app.di

import app.core.ColorSpaceConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyServiceFactory2 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ColorSpaceConverter()
    }
}
