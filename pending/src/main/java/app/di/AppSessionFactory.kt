package app.di

import app.core.BluetoothUuids

import android.app.Application

import java.util.UUID

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The single parameter is read positionally as a String. The DFU UUIDs come from qualified UUID
 * bindings.
 */
val appSessionFactory: Scope.(ParametersHolder) -> Labeler = { (bluetoothUuidTypeGattCharacteristicUuid: String) ->
    val application = get<Application>()
    val dfuControlUuid = get<UUID>(BluetoothUuids.dfuControl)
    val dfuPacketUuid = get<UUID>(BluetoothUuids.dfuPacket)
    val dfuServiceUuid = get<UUID>(BluetoothUuids.dfuService)
    Labeler(application, bluetoothUuidTypeGattCharacteristicUuid, dfuControlUuid, dfuPacketUuid, dfuServiceUuid)
}
