package app.di

import co.evmeto.database.data.Telemetries

class TelemetryMapper(private val codeProvider: Function0<Int>) : Function1<Telemetries, List<StoredRecord>> {

    override fun invoke(telemetries: Telemetries): List<StoredRecord> {
        return telemetries.telemetries.map { record ->
            StoredRecord(
                opCode = codeProvider(),
                label = record.bleName ?: record.deviceName!!,
                uuid = record.deviceUuid,
                count = record.fetchedAt,
                size = record.numberOfRetries,
                payload = record.data
            )
        }
    }
}
