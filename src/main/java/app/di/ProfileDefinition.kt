/*
 * Koin definition that wraps the OwnedDevices data source stored under StorageKeys.ownedDevicesKey
 * in an OwnedDevicesHolder; parameters are unused.
 */
package app.di

import app.core.DataSource3
import app.core.OwnedDevicesHolder
import co.evmeto.database.data.OwnedDevices
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ProfileDefinition = { scope: Scope, params: ParametersHolder ->
    val ownedDevicesStore = scope.get<DataSource3<OwnedDevices>>(StorageKeys.ownedDevicesKey)
    OwnedDevicesHolder(ownedDevicesStore)
}
