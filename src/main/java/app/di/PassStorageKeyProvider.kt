/*
 * Always supplies the fixed string "PassStorage" as the only Koin parameter.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class PassStorageKeyProvider : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        return parametersOf("PassStorage")
    }
}
