/*
 * Wraps a single AdminQueueResults data source so it can be passed as one dependency.
 */
package app.core;

import co.evmeto.database.data.AdminQueueResults;

public final class AdminQueueHolder {
    public final DataSource3<AdminQueueResults> queue;

    public AdminQueueHolder(DataSource3<AdminQueueResults> dataSource3) {
        this.queue = dataSource3;
    }
}
