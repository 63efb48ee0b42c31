/*
 * Supplies the connection repository as the single Koin parameter, building a fresh holder each
 * time it is invoked.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class DeviceLabelProvider(private val device: ConnectionRepository) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        return parametersOf(device)
    }

}
