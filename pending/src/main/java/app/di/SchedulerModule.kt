package app.di

import app.core.KoinHolder
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.module.Module

object SchedulerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // Each single is created once per container and shared by every lookup with that
            // qualifier.
            single<Scheduler>(SchedulerQualifiers.cpuQualifier) { Schedulers.computation() }
            single<Scheduler>(SchedulerQualifiers.ioQualifier) { Schedulers.io() }

            // Scopes
            scope(KoinHolder.unauthedScope) {
                // A scoped instance lives only as long as its scope, so it is built again whenever
                // the unauthed or authed scope is recreated.
                scoped<SharedPrefs> { LiveStreamHelperImpl() }
            }
            scope(KoinHolder.authedScope) {
                scoped { SessionPasswordHandler() }
            }
        }
    }
}
