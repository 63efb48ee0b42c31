package app.di

import app.core.SessionValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncServiceFactory2 : (Scope, ParametersHolder) -> FirmwareSession {
  override fun invoke(scope: Scope, parameters: ParametersHolder): FirmwareSession {
    // The first parameter is the name, reused to build the parameters for both the synchronizer
    // and validator lookups.
    val (name: String) = parameters
    val synchronizer = scope.get<SessionSynchronizer>(parameters = SyncServiceFactory(name))
    // Resolved but not passed to the session
    scope.get<SyncPrerequisite>()
    val validator = scope.get<SessionValidator>(parameters = SyncServiceFactory3(name))
    val configurationApi = LazyServiceProvider(scope)
    // Created but not passed to the session
    ScopedServiceLookup(scope)
    val requestFactory = ScopedRequestFactory(scope)
    // The remaining dependencies are resolved by type, and the main scheduler is picked by its
    // qualifier.
    return FirmwareSession(
      synchronizer = synchronizer,
      validator = validator,
      configurationApi = configurationApi,
      requestFactory = requestFactory,
      mainScheduler = scope.get(SchedulerQualifiers.mainQualifier),
      defaultPriority = scope.get(),
      messenger = scope.get(),
      sessionDecoder = scope.get(),
      sourceHolder = scope.get(),
    )
  }
}
