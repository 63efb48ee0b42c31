/*
 * Defines the names that tell the Scheduler bindings apart, plus the Koin module that registers
 * them through SchedulerModule.
 */
package app.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

object SchedulerQualifiers {
  // Scheduler Qualifiers
  val mainQualifier = named("MAIN_SCHEDULER")
  val cpuQualifier = named("CPU_SCHEDULER")
  val ioQualifier = named("IO_SCHEDULER")

  val module = module(moduleDeclaration = SchedulerModule)
}
