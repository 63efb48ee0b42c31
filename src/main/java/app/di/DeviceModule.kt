/*
 * Registers Koin singletons for the Bluetooth and location managers, the radio monitor, the
 * scanner and its view model. It also adds a factory giving a fresh LabelerImpl per request, and a
 * device scope built from RepositoryModule.
 */
package app.di

import android.bluetooth.BluetoothManager
import android.location.LocationManager
import app.core.deviceScopeQualifier
import org.koin.dsl.module

val deviceModule = module {
  single<BluetoothManager>(definition = BluetoothManagerFactory)
  single<LocationManager>(definition = LocationManagerProvider)

  single<RadioStateMonitor>(definition = BluetoothScannerDefinition)
  single<BleScanner>(definition = SessionFactory)
  single { StreamPresenterFactory(this, it) as BleScanViewModel }

  factory<LabelerImpl>(definition = appSessionFactory)

  scope(deviceScopeQualifier, RepositoryModule)
}
