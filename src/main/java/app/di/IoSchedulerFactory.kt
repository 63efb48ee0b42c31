/*
 * Koin factory that ignores scope and parameters and always returns the shared RxJava I/O
 * scheduler.
 */
package app.di

import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IoSchedulerFactory : (Scope, ParametersHolder) -> Any {

  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    return Schedulers.io()
  }
}
