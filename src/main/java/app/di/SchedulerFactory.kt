/*
 * Koin definition that builds a DetectionOverlayController, giving it the scheduler registered
 * under the main qualifier.
 */
package app.di

import app.core.DetectionOverlayController
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SchedulerFactory : (Scope, ParametersHolder) -> DetectionOverlayController {
  override operator fun invoke(scope: Scope, params: ParametersHolder): DetectionOverlayController {
    val main = scope.get<Scheduler>(Scheduler::class, SchedulerQualifiers.mainQualifier, null)
    return DetectionOverlayController(main)
  }
}
