/*
 * Supplies Koin parameters that hold the single string ServerPublicKeyStorage, for parameterized
 * lookups.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ServerPublicKeyStorageName : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf("ServerPublicKeyStorage")
}
