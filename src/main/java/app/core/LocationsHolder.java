/*
 * Wraps the DataSource3 of Locations in its own type and adds no behavior.
 */
package app.core;

import co.evmeto.database.data.Locations;

public final class LocationsHolder {
        public final DataSource3<Locations> locations;

        public LocationsHolder(DataSource3<Locations> dataSource3) {
            this.locations = dataSource3;
        }
    }
