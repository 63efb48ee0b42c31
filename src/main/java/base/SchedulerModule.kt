package base

import app.di.SchedulerQualifiers

/** The start-up's schedulers: main, computation and I/O. */
object SchedulerModule {
    val module = SchedulerQualifiers.module
}
