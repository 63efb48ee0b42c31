/*
 * Koin definition for BleRequests built from the scope's AdminKeyExchange and KeyDerivation plus
 * two schedulers. The CPU-qualified scheduler comes before the main one; both have type Scheduler,
 * so swapping them would still compile.
 */
package app.di

import app.core.AdminKeyExchange
import app.core.BleRequests
import app.core.KeyDerivation
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ServiceDefinition: (Scope, ParametersHolder) -> BleRequests = { scope, params ->
    val adminKeyExchange = scope.get<AdminKeyExchange>()
    val keyDerivation = scope.get<KeyDerivation>()
    val cpuScheduler = scope.get<Scheduler>(SchedulerQualifiers.cpuQualifier)
    val mainScheduler = scope.get<Scheduler>(SchedulerQualifiers.mainQualifier)
    BleRequests(adminKeyExchange, keyDerivation, cpuScheduler, mainScheduler)
}
