package app.di

import org.koin.core.parameter.ParametersHolder

class ServerPublicKeyStorageNameDuplicate : () -> ParametersHolder {
    /**
     * Same name as ServerPublicKeyStorageName, so both build parameters from one string.
     */
    override fun invoke(): ParametersHolder = dc.b_2.m0("ServerPublicKeyStorage")
}
