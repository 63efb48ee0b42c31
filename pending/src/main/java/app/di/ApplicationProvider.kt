package app.di

import android.app.Application
import org.koin.core.scope.Scope

class ApplicationProvider(val application: Application) : (Scope, nr.a_2) -> Application {
    /**
     * Ignores scope and parameters and always returns the same application instance.
     */
    override fun invoke(scope: Scope, parameters: nr.a_2): Application = application
}
