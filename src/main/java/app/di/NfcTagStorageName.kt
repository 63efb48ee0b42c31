/*
 * Supplies Koin parameters that hold the single string NfcTagStorage, matching the lookups in
 * NfcTagDatabaseFactory.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NfcTagStorageName : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf("NfcTagStorage")
}
