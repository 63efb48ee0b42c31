/*
 * Module-configuration callback that leaves the given Koin module unchanged.
 */
package app.di

import org.koin.core.module.Module

object NoOpAction : (Module) -> Unit {

  override fun invoke(module: Module) {
    // Registers no definitions.
  }
}
