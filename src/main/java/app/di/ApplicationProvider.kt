/*
 * A Koin definition function that ignores scope and parameters and returns the Application it was
 * built with.
 */
package app.di

import android.app.Application
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ApplicationProvider(val application: Application) : (Scope, ParametersHolder) -> Application {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Application = application
}
