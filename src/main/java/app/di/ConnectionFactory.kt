package app.di

import app.core.ConstantsHolder
import app.core.KeyDerivation
import app.core.SharedBleConfig
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectionFactory : Function2<Scope, ParametersHolder, SharedBleConfig> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedBleConfig {
        // The dependencies are still resolved from the scope, but the ECDH agreement takes none of them.
        val accountHelper = p1.get<KeyDerivation>()
        val ioScheduler = p1.get<Scheduler>(qualifier = SchedulerQualifiers.cpuQualifier)
        val it = p1.get<Scheduler>(qualifier = SchedulerQualifiers.ioQualifier)
        val constants = p1.get<ConstantsHolder>()

        // Each call returns a new instance. The lookups above still throw if any binding is
        // absent.
        return SharedBleConfig()
    }
}
