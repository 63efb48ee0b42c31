/*
 * Supplies Koin parameters whose single value is the name given at construction.
 */
package app.di

import org.koin.core.parameter.ParametersHolder

import org.koin.core.parameter.parametersOf

class NamedLazyProvider(val name: String) : () -> ParametersHolder {
  override fun invoke(): ParametersHolder {
    return parametersOf(name)
  }
}
