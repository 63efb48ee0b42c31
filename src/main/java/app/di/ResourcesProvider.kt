/*
 * Koin definition that returns the Resources of the Application given at construction. It reads
 * them on every resolution and ignores the scope and parameters.
 */
package app.di

import android.app.Application
import android.content.res.Resources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResourcesProvider : Function2<Scope, ParametersHolder, Resources> {
    private val application: Application

    constructor(application: Application) {
        this.application = application
    }

    override fun invoke(scope: Scope, params: ParametersHolder): Resources {
        val resources = this.application.resources
        return resources
    }
}
