package app.di

import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.os.SystemClock
import app.core.deviceScopeQualifier
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val deviceModule = module {
  single { androidContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager }
  single { androidContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager }

  single { RadioStateMonitor(get(), get()) }
  // The clock is passed as a function, so each call reads the monotonic elapsed-realtime
  // nanoseconds.
  single { BleScanner(get(), SystemClock::elapsedRealtimeNanos, get()) }
  single { BleScanViewModel(get()) }

  // factory, unlike single, builds a new LabelerImpl on every get().
  factory<Labeler> { LabelerImpl(get(), get()) }

  scope(deviceScopeQualifier, RepositoryModule)
}
