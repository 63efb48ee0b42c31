/*
 * Supplies Koin parameters: the given name, then the gate's state stream with consecutive repeats
 * dropped and passed through delayOn with the gate's schedulers.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ContextLabelProvider(
    private val name: String,
    private val source: RequestGate,
) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        return parametersOf(
            name,
            source.gateStates.distinctUntilChanged().delayOn(source.schedulers)
        )
    }

}
