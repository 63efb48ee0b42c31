/*
 * Pairs a Date with a map from integer keys to byte arrays. Both references are stored as given.
 */
package app.core;

import java.util.Date;
import java.util.Map;

public final class CachedPayload {
    public final Date timestamp;
    public final Map<Integer, byte[]> payloadsByKey;

    public CachedPayload(Date timestamp, Map<Integer, byte[]> payloadsByKey) {
        this.timestamp = timestamp;
        this.payloadsByKey = payloadsByKey;
    }
}
