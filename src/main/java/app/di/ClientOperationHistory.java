/*
 * Pairs a nonce byte with an ordered list of ClientOperationEvent objects. It parcels the byte, an
 * event count, and then each event written inline by ClientOperationEvent.writeToParcel.
 * OperationHistoryCreator reads that sequence back through ClientOperationEvent.CREATOR, once per
 * counted event, so the event's write and read methods must stay in step with these loops.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.SettingsHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClientOperationHistory implements Parcelable {
    public static final Parcelable.Creator<ClientOperationHistory> CREATOR = new OperationHistoryCreator();

    public final byte nonceByte;

    /**
     * Required non-null, because hashCode and writeToParcel call methods on it. An empty list
     * parcels as a count of 0 and reads back as an empty list.
     */
    public final List<ClientOperationEvent> events;

    public ClientOperationHistory(byte nonceByte, List<ClientOperationEvent> events) {
        this.nonceByte = nonceByte;
        this.events = events;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ClientOperationHistory)) {
            return false;
        } else {
            ClientOperationHistory history = (ClientOperationHistory) other;
            if (this.nonceByte != history.nonceByte) {
                return false;
            } else {
                return Intrinsics.areEqual(this.events, history.events);
            }
        }
    }

    @Override
    public int hashCode() {
        // For example, nonce 5 gives 155 plus the list hash. A negative nonce adds a negative
        // value, since Byte.hashCode returns the byte as an int.
        int hash = Byte.hashCode(this.nonceByte) * 31;
        return hash + this.events.hashCode();
    }

    @Override
    public String toString() {
        return SettingsHelper.startBuilder("OperationHistory(nonceByte=").append(this.nonceByte).append(", events=").append(this.events).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.nonceByte);
        // The count comes before the events because events carry no length prefix. Each event must
        // read exactly what it wrote, or every later event is misread.
        dest.writeInt(this.events.size());
        Iterator iterator = this.events.iterator();

        while (iterator.hasNext()) {
            ClientOperationEvent event = (ClientOperationEvent) iterator.next();
            event.writeToParcel(dest, flags);
        }

    }


    public static final class OperationHistoryCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            byte nonceByte = parcel.readByte();
            int count = parcel.readInt();
            // Presized to the count read just above.
            ArrayList<ClientOperationEvent> events = new ArrayList<>(count);
            // each step reads one event into the list
            for (int index = 0; index != count; index++) {
                events.add(ClientOperationEvent.CREATOR.createFromParcel(parcel));
            }
            return (new ClientOperationHistory(nonceByte, events));
        }

        @Override
        public Object[] newArray(int size) {
            return new ClientOperationHistory[size];
        }
    }

}
