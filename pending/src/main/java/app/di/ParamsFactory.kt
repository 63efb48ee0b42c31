package app.di

import app.core.FirmwareVersionListener
import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ParamsFactory : (Scope, ParametersHolder) -> FirmwareVersionListener {
  override fun invoke(p: Scope, params: ParametersHolder): FirmwareVersionListener {
    // Needs a String at parameter index 0 and an Observable at index 1; missing or mistyped
    // parameters fail at resolution.
    return FirmwareVersionListener(
        firmwareRequest = params.elementAt(0, String::class),
        stopSignals = params.elementAt(1, Observable::class),
        serviceClient = p.get(),
        relayStore = p.get(),
        mainScheduler = p.get(SchedulerQualifiers.mainQualifier),
        entryPoint = p.get()
    )
  }
}
