/*
 * Builds a ConfigStore named by the first call parameter, using the CPU-qualified scheduler and
 * the scope's StringCipher. The name must be passed first, as a String.
 */
package app.di

import app.core.StringCipher
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QueueFactory : Function2<Scope, ParametersHolder, ConfigStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConfigStore {
        val name: String = p2.elementAt(0, String::class)
        return ConfigStore(
            p1.get(Scheduler::class, SchedulerQualifiers.cpuQualifier, null),
            p1.get(StringCipher::class, null, null),
            name
        )
    }
}
