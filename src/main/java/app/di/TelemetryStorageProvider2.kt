/*
 * Supplies Koin injection parameters holding the single string "TelemetryStorage".
 */
package app.di

import org.koin.core.parameter.parametersOf

object TelemetryStorageProvider2 : () -> Any {

    override fun invoke() = parametersOf("TelemetryStorage")
}
