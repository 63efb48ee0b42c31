/*
 * Immutable record of one operation event: sequence number, source, timestamp, action, resulting
 * bolt state, result, user UUID and NFC tag string. It has field-by-field equality and a matching
 * hash. writeToParcel lays out ints, enum names, serializables and a string that
 * OperationEventCreator reads back in the same order. ClientOperationHistory writes and reads its
 * events inline through these two methods, so their layouts must stay matched.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.SettingsHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.UUID;

public final class ClientOperationEvent implements Parcelable {
    public static final Parcelable.Creator<ClientOperationEvent> CREATOR = new ClientOperationEvent.OperationEventCreator();
    /**
     * Nullable; it is parceled behind a presence flag.
     */
    public final Integer sequenceId;
    /**
     * source, operation, boltState and result must be non-null, because hashCode and writeToParcel
     * call methods on each of them.
     */
    public final UnlockMethod2 source;
    public final Date timestamp;
    public final LockAction2 operation;
    public final DeviceType boltState;
    public final DfuResult2 result;
    public final UUID userUuid;
    public final String nfcTagUid;

    public ClientOperationEvent(Integer sequenceId, UnlockMethod2 source, Date timestamp, LockAction2 operation, DeviceType boltState, DfuResult2 result, UUID userUuid, String nfcTagUid) {
        this.sequenceId = sequenceId;
        this.source = source;
        this.timestamp = timestamp;
        this.operation = operation;
        this.boltState = boltState;
        this.result = result;
        this.userUuid = userUuid;
        this.nfcTagUid = nfcTagUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ClientOperationEvent)) {
            return false;
        } else {
            ClientOperationEvent event = (ClientOperationEvent) other;
            if (!Intrinsics.areEqual(this.sequenceId, event.sequenceId)) {
                return false;
            } else if (this.source != event.source) {
                return false;
            } else if (!Intrinsics.areEqual(this.timestamp, event.timestamp)) {
                return false;
            } else if (this.operation != event.operation) {
                return false;
            } else if (this.boltState != event.boltState) {
                return false;
            } else if (this.result != event.result) {
                return false;
            } else if (!Intrinsics.areEqual(this.userUuid, event.userUuid)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.nfcTagUid, event.nfcTagUid);
            }
        }
    }

    @Override
    public int hashCode() {
        Integer sequenceId = this.sequenceId;
        // Folds the fields in declaration order with a 31 multiplier. A null sequenceId,
        // timestamp, userUuid or nfcTagUid each adds 0.
        int hash = (sequenceId != null ? sequenceId.hashCode() : 0) * 31 + this.source.hashCode();
        Date timestamp = this.timestamp;
        hash = ((hash * 31 + (timestamp != null ? timestamp.hashCode() : 0)) * 31 + this.operation.hashCode()) * 31 + this.boltState.hashCode();
        hash = hash * 31 + this.result.hashCode();
        UUID userUuid = this.userUuid;
        hash = hash * 31 + (userUuid != null ? userUuid.hashCode() : 0);
        String nfcTagUid = this.nfcTagUid;
        return hash * 31 + (nfcTagUid != null ? nfcTagUid.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The output is labelled OperationEvent, not with the class name.
        StringBuilder builder = SettingsHelper.startBuilder("OperationEvent(sequenceId=");
        builder.append(this.sequenceId).append(", source=").append(this.source).append(", timestamp=").append(this.timestamp).append(", operation=").append(this.operation).append(", boltState=").append(this.boltState).append(", result=").append(this.result).append(", userUuid=").append(this.userUuid).append(", nfcTagUid=").append(this.nfcTagUid).append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Integer sequenceId = this.sequenceId;
        // a missing id is written as a single 0, a present one as 1 followed by the value
        if (sequenceId == null) {
            sequenceId = 0;
        } else {
            parcel.writeInt(1);
        }

        parcel.writeInt(sequenceId);
        // Enums are written by name, so a name that matches no constant at read time makes valueOf
        // throw in the creator.
        parcel.writeString(this.source.name());
        // Serializable writes also carry a null timestamp or userUuid, which readSerializable
        // returns as null.
        parcel.writeSerializable(this.timestamp);
        parcel.writeString(this.operation.name());
        parcel.writeString(this.boltState.name());
        parcel.writeString(this.result.name());
        parcel.writeSerializable(this.userUuid);
        parcel.writeString(this.nfcTagUid);
    }


    public static final class OperationEventCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Left-to-right argument evaluation makes the first readInt the presence flag and the
            // second the value. For example, ints 1, 7 give sequenceId 7, while a lone 0 gives
            // null and the source name is read next.
            return (new ClientOperationEvent(parcel.readInt() == 0 ? null : parcel.readInt(), UnlockMethod2.valueOf(parcel.readString()), (Date) parcel.readSerializable(), LockAction2.valueOf(parcel.readString()), DeviceType.valueOf(parcel.readString()), DfuResult2.valueOf(parcel.readString()), (UUID) parcel.readSerializable(), parcel.readString()));
        }

        @Override
        public Object[] newArray(int size) {
            return new ClientOperationEvent[size];
        }
    }
}
