/*
 * Supplies the stored name as the only Koin parameter for a lookup keyed by name.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ResolveNameLambda(val name: String) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(name)
    }
}
