package app.di

import app.core.DataSource3
import app.core.OwnedDevicesHolder
import org.koin.core.scope.Scope

/**
 * Builds an OwnedDevicesHolder over the store registered under StorageKeys.ownedDevicesKey.
 */
val ProfileDefinition = { scope: Scope, params: nr.a_2 ->
    val ownedDevicesStore = scope.get<DataSource3>(StorageKeys.ownedDevicesKey)
    OwnedDevicesHolder(ownedDevicesStore)
}
