package app.di

import app.core.DeviceStateSession
import app.core.DeviceStatusHolder
import app.core.AccountHolder
import app.core.InvitationListPresenter
import app.core.PrefKeys
import app.core.RetryingRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataServiceFactory : (Scope, ParametersHolder) -> DeviceRepository {
	override fun invoke(scope: Scope, params: ParametersHolder): DeviceRepository {
		// Takes no parameters. The events stream is the binding qualified by
		// APP_IN_FOREGROUND_KEY, so every dependency must already be bound in the resolving scope.
		// The arguments are DeviceRepository's, in its order.
		return DeviceRepository(
			scope.get<AccountHolder>(),
			scope.get<RetryingRequest>(),
			scope.get<Observable<Boolean>>(PrefKeys.APP_IN_FOREGROUND_KEY),
			scope.get<RelayStore>(),
			scope.get<Scheduler>(SchedulerQualifiers.mainQualifier),
			scope.get<InvitationListPresenter>(),
			scope.get<NetworkStatusMonitor>(),
			scope.get<DeviceStateSession>(),
			scope.get<DeviceStatusHolder>()
		)
	}
}
