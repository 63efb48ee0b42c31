/*
 * Parcelable holder for a UUID, a key byte array and a ClientAccessKey role. writeToParcel writes
 * the uuid, the key bytes and the role's name in that order, and ClientAccessEntryCreator reads
 * them back in the same order.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public final class ClientAccessEntry implements Parcelable {
    public static final Parcelable.Creator<ClientAccessEntry> CREATOR = new ClientAccessEntryCreator();

    public final UUID uuid;

    public final byte[] key;

    public final ClientAccessKey role;

    public ClientAccessEntry(UUID uuid, byte[] key, ClientAccessKey role) {
        this.uuid = uuid;
        this.key = key;
        this.role = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(this.uuid);
        parcel.writeByteArray(this.key);
        // The role is stored by name, so it must be non-null and the name must still match a
        // constant for ClientAccessKey.valueOf in the creator.
        parcel.writeString(this.role.name());
    }

    public enum ClientAccessKey {
        ADMIN,
        GUEST,
        UNKNOWN
    }


    public static final class ClientAccessEntryCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return (new ClientAccessEntry((UUID) parcel.readSerializable(), parcel.createByteArray(), ClientAccessKey.valueOf(parcel.readString())));
        }

        @Override
        public Object[] newArray(int size) {
            return new ClientAccessEntry[size];
        }
    }
}
