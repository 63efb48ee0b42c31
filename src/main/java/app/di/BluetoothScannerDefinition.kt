/*
 * Builds a RadioStateMonitor from the app-in-foreground qualified entry plus three unqualified
 * scope dependencies.
 */
package app.di

import app.core.PrefKeys
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object BluetoothScannerDefinition : (Scope, ParametersHolder) -> RadioStateMonitor {
    override fun invoke(p1: Scope, p2: ParametersHolder): RadioStateMonitor = p1.run {
        RadioStateMonitor(get(PrefKeys.APP_IN_FOREGROUND_KEY), get(), get(), get())
    }
}
