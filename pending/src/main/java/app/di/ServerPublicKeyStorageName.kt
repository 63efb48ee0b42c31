package app.di

import org.koin.core.parameter.ParametersHolder

class ServerPublicKeyStorageName : () -> ParametersHolder {
    /**
     * Built only from the fixed storage name; no caller input is used.
     */
    override fun invoke(): ParametersHolder = dc.b_2.m0("ServerPublicKeyStorage")
}
