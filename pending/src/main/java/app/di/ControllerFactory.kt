package app.di

import app.core.DeviceStateTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ControllerFactory : (Scope, ParametersHolder) -> AdminQueueSyncer {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminQueueSyncer {
        // Callers must pass the DeviceBoltViewModel as the first parameter, or resolution fails.
        val device = parameters.elementAt<DeviceBoltViewModel>(0, DeviceBoltViewModel::class)
        return AdminQueueSyncer(scope.get<DeviceStateTracker>(), device, scope.get())
    }
}
