/*
 * Koin definition that builds a FirmwareSession for a device name given as the first parameter.
 * The BleDevice and DeviceIdentity lookups receive that name through ResolveNameLambda. The two
 * provider objects wrap the scope for lookups made later. The other session fields are resolved
 * from the scope directly.
 */
package app.di

import app.core.DeviceIdentity as SessionValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncServiceFactory2 : (Scope, ParametersHolder) -> FirmwareSession {
  override fun invoke(scope: Scope, parameters: ParametersHolder): FirmwareSession {
    // The destructuring declaration reads the first parameter and types it as String.
    val (name: String) = parameters
    val synchronizer = scope.get<BleDevice>(parameters = ResolveNameLambda(name))
    // Resolved but not passed to the session
    scope.get<SyncPrerequisite>()
    val validator = scope.get<SessionValidator>(parameters = ResolveNameLambda(name))
    val configurationApi = LazyServiceProvider(scope)
    // Created but not passed to the session
    LazyScopeResolver(scope)
    val requestFactory = ScopeLookup(scope)
    return FirmwareSession(
      device = synchronizer,
      transport = validator,
      verifierProvider = configurationApi,
      decryptorProvider = requestFactory,
      scheduler = scope.get(SchedulerQualifiers.mainQualifier),
      marker = scope.get(),
      messenger = scope.get(),
      decoder = scope.get(),
      sourceHolder = scope.get(),
    )
  }
}
