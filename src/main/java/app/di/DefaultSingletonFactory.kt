/*
 * Koin definition that ignores its scope and parameters and always yields the ServiceUuid14 uuid.
 */
package app.di

import app.core.ServiceUuid
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that returns ServiceUuid.ServiceUuid14.uuid.
 */
object DefaultSingletonFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        ServiceUuid.ServiceUuid14.uuid
}
