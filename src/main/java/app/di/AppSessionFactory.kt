/*
 * Koin factory for LabelerImpl that takes one characteristic UUID string from the caller and
 * resolves the Application and three qualified DFU UUIDs from scope.
 */
package app.di

import app.core.BluetoothUuids

import android.app.Application

import java.util.UUID

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val appSessionFactory: Scope.(ParametersHolder) -> LabelerImpl = { (bluetoothUuidTypeGattCharacteristicUuid: String) ->
    val application = get<Application>()
    val dfuControlUuid = get<UUID>(BluetoothUuids.dfuControlUuid)
    val dfuPacketUuid = get<UUID>(BluetoothUuids.dfuPacketUuid)
    val dfuServiceUuid = get<UUID>(BluetoothUuids.dfuServiceUuid)
    LabelerImpl(application, bluetoothUuidTypeGattCharacteristicUuid, serviceUuid = dfuServiceUuid, controlPointUuid = dfuControlUuid, packetUuid = dfuPacketUuid)
}
