/*
 * Koin definition returning a Single of the first value that comes out of the repository's state
 * stream after UpperCaseOptionalMapper and unwrapPresent; it errors if the stream completes first.
 */
package app.di

import app.core.OptionalValue
import app.core.UpperCaseOptionalMapper
import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirstItemSingleFactory : (Scope, ParametersHolder) -> Any {

  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val repository: DeviceRepository = scope.get()

    return (repository.stateObservable.map(UpperCaseOptionalMapper<Any, Any>()) as Observable<OptionalValue<Any>>).unwrapPresent()
        .firstOrError()
  }
}
