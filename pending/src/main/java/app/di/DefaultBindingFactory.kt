package app.di

import app.core.ServiceUuid
import java.util.UUID
import org.koin.core.scope.Scope

/**
 * Ignores the scope and the parameters, and always yields the Auxiliary service UUID.
 */
val DefaultBindingFactory: (Scope, nr.a_2) -> UUID = { _, _ ->
    ServiceUuid.Auxiliary.uuid
}
