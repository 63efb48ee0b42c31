/*
 * Koin definition that ignores its scope and parameters and always returns the UUID of
 * ServiceUuid12.
 */
package app.di

import app.core.ServiceUuid
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.UUID

object ConstantProvider : (Scope, ParametersHolder) -> UUID {
    override fun invoke(scope: Scope, params: ParametersHolder): UUID {
        return ServiceUuid.ServiceUuid12.uuid
    }
}
