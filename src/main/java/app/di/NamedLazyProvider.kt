package app.di

import org.koin.core.parameter.parametersOf

class NamedLazyProvider(val name: String) : () -> Any {
  /**
   * Resolves on every invoke with the name unchanged; nothing is cached here.
   */
  override fun invoke(): Any {
    return parametersOf(name)
  }
}
