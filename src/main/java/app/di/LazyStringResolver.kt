/*
 * Defers creating a Koin parameters holder whose single value is the string x.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class LazyStringResolver(val x: String) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(x)
}
