/*
 * Looks up the Application in the Koin scope given as p1 and returns its system BluetoothManager.
 */
package app.di

import android.app.Application
import android.bluetooth.BluetoothManager
import org.koin.core.scope.Scope

/**
 * Koin definition for the system [BluetoothManager].
 */
internal object BluetoothManagerFactory : (Any, Any) -> BluetoothManager {
    override fun invoke(p1: Any, p2: Any): BluetoothManager {
        val scope = p1 as Scope
        val systemService =
            scope
                .get<Application>()
                .getSystemService(BluetoothManager::class.java)
        // getSystemService can return null, for example on a device without Bluetooth; the
        // definition then throws a NullPointerException instead of yielding null.
        return systemService!!
    }
}
