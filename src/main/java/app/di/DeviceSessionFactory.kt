/*
 * Builds a BleDeviceProxy for one device name, using dependencies from the held Koin scope. The
 * caller passes in a disconnect callback, which goes to the proxy unchanged. Each call resolves
 * everything again.
 */
package app.di

import android.app.Application
import app.core.BluetoothUuids
import io.reactivex.rxjava3.core.Scheduler
import java.util.UUID
import org.koin.core.scope.Scope

class DeviceSessionFactory(val scope: Scope) : (String, () -> Unit) -> BleDeviceProxy {
  override operator fun invoke(deviceName: String, onDisconnect: () -> Unit): BleDeviceProxy {
    val application = scope.get<Application>(Application::class, null, null)
    val scanViewModel = scope.get<BleScanViewModel>(BleScanViewModel::class, null, null)
    // The device name reaches this definition only through the parameter provider, so each name
    // can resolve its own labeler.
    val labelerImpl = scope.get<LabelerImpl>(
      LabelerImpl::class,
      null,
      NamedLazyProvider(deviceName)
    )
    val scheduler = scope.get<Scheduler>(Scheduler::class, SchedulerQualifiers.mainQualifier, null)
    // Three UUIDs are told apart only by qualifier. In the proxy's arguments below, onDisconnect
    // sits between the service UUID and the other two, so swapping them would pass the wrong
    // values.
    val uuid = scope.get<UUID>(UUID::class, BluetoothUuids.mainServiceUuid, null)
    val uuid2 = scope.get<UUID>(UUID::class, BluetoothUuids.responseCharacteristicUuid, null)
    val uuid3 = scope.get<UUID>(UUID::class, BluetoothUuids.statusCharacteristicUuid, null)
    return BleDeviceProxy(
      application,
      deviceName,
      scanViewModel,
      labelerImpl,
      scheduler,
      uuid,
      onDisconnect,
      uuid2,
      uuid3
    )
  }
}
