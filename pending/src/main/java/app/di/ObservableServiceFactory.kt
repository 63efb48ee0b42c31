/*
 * Builds a BoltStateController from two positional Koin parameters, a device id String and an
 * Observable of optional events, plus request, repository, scheduler and monitor bindings taken
 * from the scope.
 */
package app.di

import app.core.BoltStateController
import app.core.OptionalValue
import app.core.RetryingRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObservableServiceFactory : (Scope, ParametersHolder) -> BoltStateController {
	override fun invoke(scope: Scope, params: ParametersHolder): BoltStateController {
		// Parameters are read by position, so callers must pass the id first and the event stream
		// second.
		val service = params.component1<String>()
		val deviceEventsStream = params.component2<Observable<OptionalValue<BoltStateEvent>>>()
		return BoltStateController(
			boltModel = scope.get<RetryingRequest>(),
			deviceId = service,
			commandsStream = deviceEventsStream,
			deviceRepository = scope.get<DeviceRepositoryCache>(),
			mainScheduler = scope.get<Scheduler>(SchedulerQualifiers.mainQualifier),
			cpuScheduler = scope.get<NetworkStatusMonitor>()
		)
	}
}
