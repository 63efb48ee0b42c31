/*
 * Supplies Koin parameters holding only the fixed name "NfcTagStorage" for a parameterised lookup.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object NfcTagStorageNameLambda : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf("NfcTagStorage")
    }
}
