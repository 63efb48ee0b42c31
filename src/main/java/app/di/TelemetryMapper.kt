/*
 * Turns database telemetries back into stored records and calls codeProvider once per entry for
 * the first field. bleName is used when present. Otherwise deviceName is used, and it must then be
 * non-null or the !! throws.
 */
package app.di

import co.evmeto.database.data.Telemetries

class TelemetryMapper(private val codeProvider: Function0<Int>) : Function1<Telemetries, List<StoredRecord>> {

    override fun invoke(telemetries: Telemetries): List<StoredRecord> {
        return telemetries.telemetries.map { record ->
            StoredRecord(
                codeProvider(),
                record.bleName ?: record.deviceName!!,
                record.deviceUuid,
                record.fetchedAt,
                record.numberOfRetries,
                record.data
            )
        }
    }
}
