/*
 * Supplies a Koin parameters holder whose only element is the given ConnectionRepository, built
 * anew on each call.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class DfuDirectoryProvider(private val source: ConnectionRepository) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(source)
    }
}
