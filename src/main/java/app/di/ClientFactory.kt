/*
 * Koin definition that resolves the telemetries data source under StorageKeys.telemetriesKey and
 * wraps it in a new TelemetryHolder. The passed parameters are not read.
 */
package app.di

import app.core.DataSource3
import app.core.TelemetryHolder
import co.evmeto.database.data.Telemetries
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientFactory : Function2<Scope, ParametersHolder, TelemetryHolder> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TelemetryHolder {
        val dataSource = scope.get<DataSource3<Telemetries>>(StorageKeys.telemetriesKey)
        return TelemetryHolder(dataSource)
    }
}
