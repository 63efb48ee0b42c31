/*
 * Returns the DeviceRepository from the authed scope, looking that scope up through KoinHolder on
 * every call.
 */
package app.di

import app.core.KoinHolder
import org.koin.core.scope.Scope

class CachedServiceProvider(scope: Scope) : Function0<DeviceRepository> {

    override fun invoke(): DeviceRepository {
        return KoinHolder.koin().getScope(KoinHolder.authedScope.value).get<DeviceRepository>()
    }
}
