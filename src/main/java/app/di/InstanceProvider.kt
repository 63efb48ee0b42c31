/*
 * Koin definition that returns the ModuleDefinition given to its constructor on every call. Each
 * resolution therefore yields that same instance, whatever scope or parameters are supplied.
 */
package app.di

import app.core.ModuleDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InstanceProvider : Function2<Scope, ParametersHolder, ModuleDefinition> {
    private val provider: ModuleDefinition

    constructor(service: ModuleDefinition) {
        this.provider = service
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ModuleDefinition {
        val service = this.provider
        return service
    }
}
