/*
 * Builds a DeviceSyncService from two parameters supplied by the caller and a DeviceListSession
 * taken from the scope. The Observable is cast to Observable<Boolean> before it is passed on.
 */
package app.di

import app.core.DeviceListSession
import app.core.DeviceSyncService
import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObservableServiceFactory4 : Function2<Scope, ParametersHolder, DeviceSyncService> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceSyncService {
        // Callers must supply the ConnectionRepository first and the Observable second.
        var repository = params.elementAt(0, ConnectionRepository::class) as ConnectionRepository
        var signals = params.elementAt(1, Observable::class) as Observable<*>
        var deviceListSession = scope.get(DeviceListSession::class, null, null) as DeviceListSession
        return DeviceSyncService(repository, signals as Observable<Boolean>, deviceListSession)
    }
}
