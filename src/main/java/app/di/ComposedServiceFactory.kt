package app.di

import app.core.KeyDerivation
import app.core.KeyExchangeProtocol
import app.core.ServiceBundle
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a ServiceBundle from a KeyDerivation, two qualified
 * schedulers and a KeyExchangeProtocol resolved from the scope.
 */
object ComposedServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val keyDerivation = scope.get<KeyDerivation>(null, null)
        // Both schedulers share a type and differ only by qualifier.
        val subscribeScheduler = scope.get<Scheduler>(
            SchedulerQualifiers.ioQualifier,
            null
        )
        val observeScheduler = scope.get<Scheduler>(
            SchedulerQualifiers.mainQualifier,
            null
        )
        val keyExchange = scope.get<KeyExchangeProtocol>(null, null)
        // The compiler cannot catch the two schedulers passed in swapped order, so keep subscribe
        // before observe.
        return ServiceBundle(keyDerivation, subscribeScheduler, observeScheduler, keyExchange)
    }
}
