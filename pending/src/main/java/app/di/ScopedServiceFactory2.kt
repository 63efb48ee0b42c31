package app.di

import app.core.DeviceIdentity
import app.core.ServiceContainer
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a DeviceViewModel for the String parameter,
 * resolving BleDevice and DeviceIdentity with that parameter.
 */
object ScopedServiceFactory2 : Function2<Scope, ParametersHolder, DeviceViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceViewModel {
        // The first parameter is passed to both lookups, so BleDevice and DeviceIdentity are
        // resolved for the same address.
        val macAddress = parameters.elementAt<String>(0, String::class)
        return DeviceViewModel(
            context = scope.get<ServiceContainer>(null, null),
            session = scope.get<BleDevice>(null, LazyStringResolver(macAddress)),
            repository = scope.get<DeviceIdentity>(null, LazyStringSource(macAddress) as ParametersDefinition)
        )
    }
}
