/*
 * Supplies the system LocationManager from the scope's Application; `!!` throws if the service
 * lookup returns null.
 */
package app.di

import android.app.Application
import android.location.LocationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationManagerProvider : (Scope, ParametersHolder) -> LocationManager {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<Application>().getSystemService(LocationManager::class.java)!!
}
