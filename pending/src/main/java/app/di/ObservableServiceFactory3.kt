/*
 * Builds a DeviceProxy from three positional Koin parameters, read by index (view model, refresh
 * observable, operation supplier), plus the Scheduler registered under mainQualifier; callers must
 * pass parameters in that order.
 */
package app.di

import app.core.OptionalValue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ObservableServiceFactory3 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val vm = params.elementAt<DeviceBoltViewModel>(0, DeviceBoltViewModel::class)
        val refreshWatcher = params.elementAt<Observable<OptionalValue<BoltStateEvent>>>(1, Observable::class)
        val operationController = params.elementAt<() -> Observable<Boolean>>(2, Function0::class)
        // Constructor order differs from parameter order: the refresh observable comes before the
        // view model.
        return DeviceProxy(
            refreshWatcher,
            vm,
            operationController,
            scope.get<Scheduler>(qualifier = SchedulerQualifiers.mainQualifier)
        )
    }
}
