/*
 * Wraps one DataSource3 of Telemetries in a final reference that only the constructor sets.
 */
package app.core;

import co.evmeto.database.data.Telemetries;

public final class TelemetryHolder {

    public final DataSource3<Telemetries> telemetries;

    public TelemetryHolder(final DataSource3<Telemetries> telemetries) {
        super();
        this.telemetries = telemetries;
    }
}
