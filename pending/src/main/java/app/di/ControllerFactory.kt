package app.di

import app.core.DeviceStateTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ControllerFactory : (Scope, ParametersHolder) -> AdminQueueSyncer {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminQueueSyncer {
        // Callers must pass the LockDevice as the first parameter, or resolution fails.
        val device = parameters.elementAt<LockDevice>(0, LockDevice::class)
        return AdminQueueSyncer(scope.get<DeviceStateTracker>(), device, scope.get())
    }
}
