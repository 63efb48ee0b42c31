package app.di

import app.core.ReconnectHandler
import co.evmeto.sdk.ZalveRenDevice
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * In no file: AppModule's definition of ZalveRenDevice, written from its constructor and its one
 * lookup (DeviceResolver hands the device's view model as the parameter): the device's lock queue
 * for that view model, then the scope's firmware updater, locations and upgrade controller.
 */
object ZalveRenDeviceFactory : (Scope, ParametersHolder) -> ZalveRenDevice {
    override fun invoke(scope: Scope, params: ParametersHolder): ZalveRenDevice {
        val device = params.get<DeviceBoltViewModel>()
        return ZalveRenDevice(
            device,
            scope.get<ReconnectHandler> { parametersOf(device) },
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
