/*
 * Supplies a Koin parameters holder whose only element is the string "OwnedDeviceStorage", built
 * anew on each call.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class OwnedDeviceStorageTagProvider : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf("OwnedDeviceStorage")
    }
}
