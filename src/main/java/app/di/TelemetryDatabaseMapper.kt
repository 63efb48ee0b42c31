/*
 * Converts stored records into one Telemetries object, with one entry per record in the
 * collection's iteration order. The record's label becomes bleName and deviceName is always null.
 * An empty collection yields an empty list.
 */
package app.di

import co.evmeto.database.data.Telemetries

class TelemetryDatabaseMapper(private val receiver: Collection<StoredRecord>) : Function0<Telemetries> {

    override fun invoke(): Telemetries {
        return Telemetries(
            telemetries = receiver.map { record ->
                Telemetries.Telemetry(
                    data = record.payload,
                    bleName = record.label,
                    deviceName = null,
                    deviceUuid = record.uuid,
                    fetchedAt = record.createdAt,
                    numberOfRetries = record.count
                )
            }
        )
    }

}
