/*
 * Wraps the DataSource3 of OwnedDevices in its own type and adds no behavior.
 */
package app.core;

import co.evmeto.database.data.OwnedDevices;

public final class OwnedDevicesHolder {
        public final DataSource3<OwnedDevices> devices;

        public OwnedDevicesHolder(DataSource3<OwnedDevices> dataSource3) {
            this.devices = dataSource3;
        }
    }
