/*
 * Supplies a Koin parameters holder whose only element is the string given to the constructor.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class StringSupplier(private val value: String) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(value)
    }
}
