package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin parameters definition passing the name "TelemetryStorage".
 */
internal class TelemetryStorageProvider : () -> ParametersHolder {
    /**
     * Creates a new holder on each call with a fixed name.
     */
    override fun invoke(): ParametersHolder = parametersOf("TelemetryStorage")
}
