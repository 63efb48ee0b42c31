/*
 * Builds a StreamCombiner for Koin from three positional parameters: the device view model, then
 * two optional-history streams.
 */
package app.di

import app.core.OptionalValue
import app.core.StreamCombiner
import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a StreamCombiner from the parameters (DeviceBoltViewModel, Observable, Observable).
 */
object CombinedServiceFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The stream casts are unchecked, so a wrongly typed stream fails only later, and callers must
     * pass the arguments in this order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        StreamCombiner(
            parameters.elementAt<DeviceBoltViewModel>(0, DeviceBoltViewModel::class),
            parameters.elementAt<Observable<*>>(1, Observable::class) as Observable<OptionalValue<ClientOperationHistory>>,
            parameters.elementAt<Observable<*>>(2, Observable::class) as Observable<OptionalValue<ClientOperationHistory>>
        )
}
