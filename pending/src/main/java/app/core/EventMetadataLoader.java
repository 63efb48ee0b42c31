package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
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

public final class EventMetadataLoader implements io.reactivex.rxjava3.functions.Predicate, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, x6.q_2.b_2, com.google.android.exoplayer2.util.ListenerSet.Event {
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
        return ((w6.h) this.first).c.c0((q6.q_2) this.second);
    }

    @Override
    public final Object apply(final Object o) {
        final x6.q_2 q_2 = (x6.q_2)this.first;
        final q6.q_2 q_3 = (q6.q_2)this.second;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        final List i = q_2.i(sqLiteDatabase, q_3, q_2.d.c());
        final Priority[] values = Priority.values();
        int i2 = 0;
        for (int length = values.length, j = 0; j < length; ++j) {
            final Priority priority = values[j];
            if (priority != q_3.d()) {
                final int n = q_2.d.c() - ((ArrayList)i).size();
                if (n <= 0) {
                    break;
                }
                ((List<x6.j_2>)i).addAll(q_2.i(sqLiteDatabase, q_3.e(priority), n));
            }
        }
        final HashMap<Long, Set<x6.q_2.c_2>> hashMap = new HashMap<Long, Set<x6.q_2.c_2>>();
        final StringBuilder sb = new StringBuilder("event_id IN (");
        while (i2 < ((ArrayList)i).size()) {
            sb.append(((x6.j_2)((List<Object>)i).get(i2)).b());
            if (i2 < ((ArrayList<Object>)i).size() - 1) {
                sb.append(',');
            }
            ++i2;
        }
        sb.append(')');
        x6.q_2.m(sqLiteDatabase.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), (String[])null, (String)null, (String)null, (String)null), new SwitchedFunction(hashMap, 11));
        final ListIterator<x6.j_2> listIterator = (ListIterator<x6.j_2>)i.listIterator();
        while (listIterator.hasNext()) {
            final x6.j_2 j_2 = listIterator.next();
            if (hashMap.containsKey(j_2.b())) {
                final q6.m_2.a_2 j_3 = j_2.a().j();
                final Iterator<x6.q_2.c_2> iterator2 = hashMap.get(j_2.b()).iterator();
                while (iterator2.hasNext()) {
                    final x6.q_2.c_2 c_2 = iterator2.next();
                    j_3.a(c_2.a, c_2.b);
                }
                listIterator.set(new x6.b_2(j_2.b(), j_2.c(), j_3.b()));
            }
        }
        return i;
    }

    @Override
    public final void invoke(final Object o) {
        switch (this.kind) {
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
        return kotlin.jvm.internal.Intrinsics.areEqual(bluetoothGattCharacteristic.getService().getUuid(), uuid) && kotlin.jvm.internal.Intrinsics.areEqual(bluetoothGattCharacteristic.getUuid(), uuid2);
    }
}
