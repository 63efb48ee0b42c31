/*
 * Builds a FirmwareVersionListener from the device id string and the settings observable passed as
 * parameters 0 and 1, plus scoped dependencies that include the main-qualified scheduler.
 */
package app.di

import app.core.DeviceSettingsSession as FirmwareVersionListener
import app.core.OptionalValue
import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ParamsFactory : (Scope, ParametersHolder) -> FirmwareVersionListener {
  override fun invoke(p: Scope, params: ParametersHolder): FirmwareVersionListener {
    return FirmwareVersionListener(
        p.get(),
        params.elementAt(0, String::class),
        params.elementAt(1, Observable::class) as Observable<OptionalValue<DeviceSettings>>,
        p.get(),
        p.get(SchedulerQualifiers.mainQualifier),
        p.get()
    )
  }
}
