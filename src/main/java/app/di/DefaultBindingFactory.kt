/*
 * Koin definition that ignores scope and parameters and always supplies ServiceUuid13's UUID.
 */
package app.di

import app.core.ServiceUuid
import java.util.UUID
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val DefaultBindingFactory: (Scope, ParametersHolder) -> UUID = { _, _ ->
    ServiceUuid.ServiceUuid13.uuid
}
