package app.di

import app.core.DeviceStateSession
import app.core.DeviceStatusHolder
import app.core.AccountHolder
import app.core.AppVisibilityKey
import app.core.InvitationListPresenter
import app.core.RetryingRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DataServiceFactory : (Scope, ParametersHolder) -> ApiClient {
	override fun invoke(scope: Scope, params: ParametersHolder): ApiClient {
		// Takes no parameters. The events stream is the binding qualified by
		// APP_IN_FOREGROUND_KEY, so every dependency must already be bound in the resolving scope.
		return ApiClient(
			authService = scope.get<AccountHolder>(),
			boltModel = scope.get<RetryingRequest>(),
			deviceEventsStream = scope.get<Observable<DeviceEvent>>(AppVisibilityKey.APP_IN_FOREGROUND_KEY),
			deviceRepository = scope.get<DeviceRepositoryCache>(),
			mainScheduler = scope.get<Scheduler>(SchedulerQualifiers.main),
			eventsService = scope.get<InvitationListPresenter>(),
			cpuScheduler = scope.get<ServiceSettings>(),
			eventsCache = scope.get<DeviceStateSession>(),
			deviceStatusHolder = scope.get<DeviceStatusHolder>()
		)
	}
}
