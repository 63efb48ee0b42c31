/*
 * Serves four unrelated callback roles, and the meaning of first and second depends on the role.
 * It acts as a critical section that loads an uploader's event batch, a database transformer that
 * loads events with their metadata, an ExoPlayer listener event forwarded to an AnalyticsListener,
 * and a predicate that matches a GATT characteristic by service and characteristic UUID. Private
 * members of transport-runtime classes are reached through Members by string name. Only invoke
 * reads kind.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;

public final class EventMetadataLoader implements io.reactivex.rxjava3.functions.Predicate, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, Transformer, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final Object first;
    public final Object second;
    public final int kind;

    public EventMetadataLoader(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public Object execute() {
        // Uploader's private eventStore, reached by reflection.
        return ((EventStore) Members.get(this.first.getClass(), this.first, "eventStore")).loadBatch((TransportContext) this.second);
    }

    @Override
    public final Object apply(final Object o) {
        final SQLiteEventStore q_2 = (SQLiteEventStore)this.first;
        final TransportContext q_3 = (TransportContext)this.second;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        // Starts with up to one batch of events of the context's own priority.
        final List i = loadEvents(q_2, sqLiteDatabase, q_3, loadBatchSize(q_2));
        final Priority[] values = Priority.values();
        int i2 = 0;
        // Tops the list up from each other priority, in enum order, until it holds loadBatchSize
        // events. With a batch size of 5 and 3 events already loaded, the next priority is asked
        // for at most 2; once 5 are held, n is 0 and the loop stops.
        for (int length = values.length, j = 0; j < length; ++j) {
            final Priority priority = values[j];
            if (priority != q_3.getPriority()) {
                final int n = loadBatchSize(q_2) - ((ArrayList)i).size();
                if (n <= 0) {
                    break;
                }
                ((List<PersistedEvent>)i).addAll(loadEvents(q_2, sqLiteDatabase, q_3.withPriority(priority), n));
            }
        }
        final HashMap<Long, Set<Object>> hashMap = new HashMap<Long, Set<Object>>();
        final StringBuilder sb = new StringBuilder("event_id IN (");
        // Joins the ids with a comma after each except the last, so ids 4, 7 and 9 give event_id
        // IN (4,7,9).
        while (i2 < ((ArrayList)i).size()) {
            sb.append(((PersistedEvent)((List<Object>)i).get(i2)).getId());
            if (i2 < ((ArrayList<Object>)i).size() - 1) {
                sb.append(',');
            }
            ++i2;
        }
        sb.append(')');
        // hashMap is handed to the cursor step. Below it is read as a map from event id to a set
        // of entries whose key and value fields are fetched by name.
        tryWithCursor(sqLiteDatabase.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), (String[])null, (String)null, (String)null, (String)null), new SwitchedFunction(hashMap, 11));
        final ListIterator<PersistedEvent> listIterator = (ListIterator<PersistedEvent>)i.listIterator();
        while (listIterator.hasNext()) {
            final PersistedEvent j_2 = listIterator.next();
            if (hashMap.containsKey(j_2.getId())) {
                final EventInternal.Builder j_3 = j_2.getEvent().toBuilder();
                final Iterator<Object> iterator2 = hashMap.get(j_2.getId()).iterator();
                while (iterator2.hasNext()) {
                    final Object c_2 = iterator2.next();
                    j_3.addMetadata((String) Members.get(c_2.getClass(), c_2, "key"), (String) Members.get(c_2.getClass(), c_2, "value"));
                }
                // set replaces the current element in place, so the events keep their order and
                // those without metadata stay as loaded.
                listIterator.set(PersistedEvent.create(j_2.getId(), j_2.getTransportContext(), j_3.build()));
            }
        }
        return i;
    }

    @Override
    public final void invoke(final Object o) {
        switch (this.kind) {
            // Each branch forwards one playback callback, with first as the event time and second
            // as its payload. Kinds 3 to 6 are named; any other kind reports available commands.
            default: {
                ((AnalyticsListener)o).onAvailableCommandsChanged((AnalyticsListener.EventTime)this.first, (com.google.android.exoplayer2.Player.Commands)this.second);
                return;
            }
            case 3: {
                ((AnalyticsListener)o).onVideoDecoderReleased((AnalyticsListener.EventTime)this.first, (String)this.second);
                return;
            }
            case 4: {
                ((AnalyticsListener)o).onPlaybackParametersChanged((AnalyticsListener.EventTime)this.first, (com.google.android.exoplayer2.PlaybackParameters)this.second);
                return;
            }
            case 5: {
                ((AnalyticsListener)o).onMetadata((AnalyticsListener.EventTime)this.first, (Metadata)this.second);
                return;
            }
            case 6: {
                ((AnalyticsListener)o).onCues((AnalyticsListener.EventTime)this.first, (List)this.second);
                return;
            }
        }
    }

    @Override
    public final boolean test(final Object o) {
        final UUID uuid = (UUID)this.first;
        final UUID uuid2 = (UUID)this.second;
        final BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic)((Pair)o).getFirst();
        // Intrinsics.areEqual is an equals that tolerates null. The characteristic's service UUID
        // must equal first, and its own UUID must equal second.
        return kotlin.jvm.internal.Intrinsics.areEqual(bluetoothGattCharacteristic.getService().getUuid(), uuid) && kotlin.jvm.internal.Intrinsics.areEqual(bluetoothGattCharacteristic.getUuid(), uuid2);
    }

    /** SQLiteEventStore's private loadEvents(db, context): the context's stored events, at most limit of them. */
    private static ArrayList loadEvents(SQLiteEventStore store, SQLiteDatabase db, TransportContext context, int limit) {
        List events = (List) Members.call(SQLiteEventStore.class, store, "loadEvents", new Class<?>[] {SQLiteDatabase.class, TransportContext.class}, db, context);
        // Copying the sub-list gives a separate, growable list, which apply needs because it adds
        // to the result and sets its elements.
        return new ArrayList(events.subList(0, Math.min(limit, events.size())));
    }

    /** The batch size of the store's private EventStoreConfig. */
    private static int loadBatchSize(SQLiteEventStore store) {
        Object config = Members.get(SQLiteEventStore.class, store, "config");
        // getLoadBatchSize is looked up on the config's own runtime class, so the call follows
        // whatever concrete config type is stored.
        return (Integer) Members.call(config.getClass(), config, "getLoadBatchSize", new Class<?>[0]);
    }

    /** SQLiteEventStore.tryWithCursor: the step over the cursor, which is closed in every case. */
    private static Object tryWithCursor(Cursor cursor, Transformer step) {
        try {
            return step.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
