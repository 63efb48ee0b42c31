/*
 * Supplies the given name as the only Koin parameter, in a new holder each call.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NameProvider(private val name: String) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        return parametersOf(name)
    }

}
