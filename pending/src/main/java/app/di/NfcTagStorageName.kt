package app.di

import org.koin.core.parameter.ParametersHolder

class NfcTagStorageName : () -> ParametersHolder {
    /**
     * Same name as the logger name NfcTagDatabaseFactory uses for its config store lookup.
     */
    override fun invoke(): ParametersHolder = dc.b_2.m0("NfcTagStorage")
}
