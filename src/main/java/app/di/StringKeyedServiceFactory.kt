package app.di

import app.core.DeviceIdentity
import app.core.DataSource2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * In no file: KoinModuleDefinitions' definition of DeviceIdentity for a BLE name (parameter 0).
 * The one class that implements it, SidewalkDeviceRepository, is the device's DataSource2, kept
 * once per name in the scope's map (CachedSessionFactory): the same instance is handed back.
 */
object StringKeyedServiceFactory : (Scope, ParametersHolder) -> DeviceIdentity {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceIdentity =
        scope.get<DataSource2> { parametersOf(params.get<String>()) } as DeviceIdentity
}
