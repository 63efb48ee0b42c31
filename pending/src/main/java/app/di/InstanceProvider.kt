package app.di

import app.core.ProvidedService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Hands out the same service on every call and ignores the scope and parameters.
 */
class InstanceProvider : Function2<Scope, ParametersHolder, ProvidedService> {
    private val provider: ProvidedService

    constructor(service: ProvidedService) {
        this.provider = service
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ProvidedService {
        val service = this.provider
        return service
    }
}
