/*
 * Koin definition that resolves eight dependencies from the scope and returns a new
 * ConstantsHolder. Seven are functions under DeviceUuids qualifiers and the eighth is a
 * ConfigHolder.
 */
package app.di

import app.core.ConstantsHolder
import app.core.ConfigHolder as ServiceConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceGraphFactory : Function2<Scope, ParametersHolder, ConstantsHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConstantsHolder {
        // Koin's get throws when no definition matches the type and qualifier, so resolving this
        // holder fails unless all eight are declared in the scope.
        val eventEmitter = scope.get<Function3<*, *, *, *>>(DeviceUuids.DEVICE_EVENT_UUID)
        val advertisementReader = scope.get<Function3<*, *, *, *>>(DeviceUuids.DEVICE_ADVERTISEMENT_UUID)
        val statusEmitter = scope.get<Function3<*, *, *, *>>(DeviceUuids.DEVICE_STATUS_UUID)
        val serviceAdapter = scope.get<Function2<*, *, *>>(DeviceUuids.DEVICE_SERVICE_UUID)
        val deviceInfoProvider = scope.get<Function0<*>>(DeviceUuids.DEVICE_INFO_UUID)
        val config = scope.get<ServiceConfig>()
        val operationScheduler = scope.get<Function2<*, *, *>>(DeviceUuids.DEVICE_OPERATION_UUID)
        val configUpdater = scope.get<Function3<*, *, *, *>>(DeviceUuids.DEVICE_CONFIG_UUID)
        // The resolved dependencies are not passed on; the holder is built without arguments.
        return ConstantsHolder()
    }
}
