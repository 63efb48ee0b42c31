package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class GeofenceStorageProvider : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        // A new call gives the parameters holding the store's name "GeofenceStorage". The scope is not used.
        return parametersOf("GeofenceStorage")
    }
}
