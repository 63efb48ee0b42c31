package app.di

import app.core.BleService
import org.koin.core.scope.Scope

/**
 * Provides the FdbfService UUID. Scope and params are ignored.
 */
val ConfigDefinition: (Scope, nr.a_2) -> Any = { scope, params ->
    BleService.FdbfService.serviceUuid
}
