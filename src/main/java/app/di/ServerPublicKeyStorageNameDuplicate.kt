/*
 * Returns the same single-string ServerPublicKeyStorage parameters as ServerPublicKeyStorageName,
 * but as a separate class.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ServerPublicKeyStorageNameDuplicate : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf("ServerPublicKeyStorage")
}
