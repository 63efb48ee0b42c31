/*
 * Koin factory for AdminKeyExchange that resolves five socket functions from the scope. Each is
 * looked up by function type and a device UUID qualifier. The configuration socket is a
 * two-argument Function2, and the other four are three-argument Function3 values.
 */
package app.di

import app.core.AdminKeyExchange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceBundleFactory2 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Reading the companion makes sure the class is initialized first.
        AdminKeyExchange.Companion
        // Each lookup throws if the scope has no definition of that function type under that
        // qualifier. The functions' argument types are erased, so only the arity and the qualifier
        // select them.
        return AdminKeyExchange(
            advertisementSocket = scope.get(
                Function3::class,
                DeviceUuids.DEVICE_ADVERTISEMENT_UUID,
                null
            ),
            operationSocket = scope.get(
                Function3::class,
                DeviceUuids.DEVICE_OPERATION_UUID,
                null
            ),
            statusSocket = scope.get(
                Function3::class,
                DeviceUuids.DEVICE_STATUS_UUID,
                null
            ),
            configurationSocket = scope.get(
                Function2::class,
                DeviceUuids.DEVICE_CONFIG_UUID,
                null
            ),
            serviceSocket = scope.get(
                Function3::class,
                DeviceUuids.DEVICE_SERVICE_UUID,
                null
            )
        )
    }
}
