/*
 * Stores a record of a type code, label, UUID, creation time, count and byte payload, and lets it
 * pass through an Android Parcel. The writer and the creator must walk the fields in the same
 * order, because a Parcel stores values without names.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.UUID;

@SuppressWarnings("WeakerAccess")
public final class StoredRecord
        implements Parcelable {
    public final int type;
    public final String label;
    public final UUID uuid;
    public final Date createdAt;
    public final int count;
    public final byte[] payload;

    public StoredRecord(
            int type,
            String label,
            UUID uuid,
            Date createdAt,
            int count,
            byte[] payload) {
        this.type = type;
        this.label = label;
        this.uuid = uuid;
        this.createdAt = createdAt;
        this.count = count;
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is type, label, uuid, createdAt, count, payload, and createFromParcel must
     * read in that same order.
     */
    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        parcel.writeInt(type);
        parcel.writeString(label);
        // The UUID and the Date both go through Java serialization, which Parcel supports for any
        // Serializable.
        parcel.writeSerializable(uuid);
        parcel.writeSerializable(createdAt);
        parcel.writeInt(count);
        // writeByteArray records the length before the bytes, so createByteArray can rebuild the
        // array, and a null array comes back as null.
        parcel.writeByteArray(payload);
    }

    public static final Creator<StoredRecord> CREATOR;

    static {
        class StoredRecordCreator implements Creator<StoredRecord> {
            @Override
            public StoredRecord createFromParcel(android.os.Parcel source) {
                // Java evaluates constructor arguments left to right, so these reads follow the
                // write order exactly.
                return new StoredRecord(
                        source.readInt(),
                        source.readString(),
                        (UUID) source.readSerializable(),
                        (Date) source.readSerializable(),
                        source.readInt(),
                        source.createByteArray()
                );
            }

            @Override
            public StoredRecord[] newArray(int size) {
                return new StoredRecord[size];
            }
        }
        CREATOR = new StoredRecordCreator();
    }
}
