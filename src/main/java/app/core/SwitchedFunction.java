package app.core;

import android.database.Cursor;

import com.google.android.datatransport.Transformer;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A cursor step of datatransport's event store, picked by kind (in no file; EventMetadataLoader
 * names it). Kind 11 reads the event_metadata rows (event_id, name, value) into the target map, each
 * row as an SQLiteEventStore.Metadata in its event's set. SQLiteEventStore.Function is
 * package-private in the served jar, so the step is reached as Transformer's apply.
 */
public final class SwitchedFunction implements Transformer {
    public final Object target;
    public final int kind;

    public SwitchedFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        Map<Long, Set<Object>> metadataIndex = (Map<Long, Set<Object>>) this.target;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<Object> metadata = metadataIndex.get(eventId);
            if (metadata == null) {
                metadata = new HashSet<>();
                metadataIndex.put(eventId, metadata);
            }
            metadata.add(metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /** SQLiteEventStore's private Metadata(key, value), built by reflection. */
    private static Object metadata(String key, String value) {
        return Members.construct(Members.type(
                "com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore$Metadata"),
                new Class<?>[] {String.class, String.class}, key, value);
    }
}
