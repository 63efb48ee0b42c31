/*
 * Wraps the DataSource3 of NfcTags in its own type and adds no behavior.
 */
package app.core;

import co.evmeto.database.data.NfcTags;

public final class NfcTagsHolder {
        public final DataSource3<NfcTags> nfcTags;

        public NfcTagsHolder(DataSource3<NfcTags> dataSource3) {
            this.nfcTags = dataSource3;
        }
    }
