/*
 * Registers three Scheduler singletons under the SchedulerQualifiers names: RxJava's computation
 * and io schedulers, and the one built by MainSchedulerProvider. Because they are single
 * definitions, each is created once per Koin container.
 */
package app.di

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.module.Module

object SchedulerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single<Scheduler>(SchedulerQualifiers.cpuQualifier) { Schedulers.computation() }
            single<Scheduler>(SchedulerQualifiers.ioQualifier) { Schedulers.io() }
            single<Scheduler>(SchedulerQualifiers.mainQualifier, definition = MainSchedulerProvider)
        }
    }
}
