package app.di

import app.core.ConnectionStateObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * In no file: RegisterServicesModule's definition of ConnectionStateObserver, written from its
 * constructor and its one lookup (JobFactory hands ContextLabelProvider's parameters: the device's
 * name, then its request gate's busy flag): the name's BLE device, the flag, the main scheduler.
 */
object ObservableServiceFactory2 : (Scope, ParametersHolder) -> ConnectionStateObserver {
    override fun invoke(scope: Scope, params: ParametersHolder): ConnectionStateObserver =
        ConnectionStateObserver(
            scope.get<BleDevice>(parameters = ResolveNameLambda(params.elementAt(0, String::class))),
            params.elementAt(1, Observable::class) as Observable<Boolean>,
            scope.get<Scheduler>(SchedulerQualifiers.mainQualifier),
        )
}
