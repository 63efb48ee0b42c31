/*
 * Koin factory that resolves the functions bound under the device event and service UUID
 * qualifiers, then returns a new argument-less BleDecoderSession.
 */
package app.di

import app.core.BleDecoderSession
import app.di.DeviceUuids as BleDeviceUuids
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val SessionFactory2: (Scope, ParametersHolder) -> BleDecoderSession = { scope, _ ->
    val event = scope.get<Function2<*, *, *>>(BleDeviceUuids.DEVICE_EVENT_UUID)
    val service = scope.get<Function3<*, *, *, *>>(BleDeviceUuids.DEVICE_SERVICE_UUID)
    BleDecoderSession()
}
