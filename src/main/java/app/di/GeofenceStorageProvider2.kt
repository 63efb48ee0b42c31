package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Each call gives the parameters holding the store's name "GeofenceStorage".
 */
class GeofenceStorageProvider2 : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf("GeofenceStorage")
    }
}
