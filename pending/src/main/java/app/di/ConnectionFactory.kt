package app.di

import app.core.ConnectionImpl
import app.core.ConstantsHolder
import app.core.KeyDerivation
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectionFactory : Function2<Scope, ParametersHolder, ConnectionImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConnectionImpl {
        // The dependencies are still resolved from the scope, but the connection takes none of them.
        val accountHelper = p1.get<KeyDerivation>()
        val ioScheduler = p1.get<Scheduler>(qualifier = SchedulerQualifiers.cpuQualifier)
        val it = p1.get<Scheduler>(qualifier = SchedulerQualifiers.ioQualifier)
        val constants = p1.get<ConstantsHolder>()

        // Each call returns a new instance. The lookups above still throw if any binding is
        // absent.
        return ConnectionImpl()
    }
}
