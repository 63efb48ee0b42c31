/*
 * Parcelable bundle of a serial number, a firmware version, an optional PersonName2 owner, a name,
 * an owner UUID and AccessParameters. writeToParcel writes the two strings, a 0/1 owner flag with
 * the owner's name parts inline, the name, the UUID and then the settings' own parcel form.
 * ClientUserCreator reads that same sequence and hands the owner and settings sections to
 * PersonName2.CREATOR and AccessParameters.CREATOR.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public final class ClientUser implements Parcelable {

    public final String firmwareVersion;

    public final String serialNumber;

    public final String name;

    public final PersonName2 owner;

    public final UUID ownerUuid;

    /**
     * Required non-null: it is written and read with no presence flag.
     */
    public final AccessParameters settings;
    public static final Creator<ClientUser> CREATOR = new ClientUserCreator();

    public static final class ClientUserCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the first string read is serialNumber and
            // the second is firmwareVersion, matching both the constructor's parameter order and
            // the write order.
            return new ClientUser(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : (PersonName2) PersonName2.CREATOR.createFromParcel(parcel), parcel.readString(), (UUID) parcel.readSerializable(), (AccessParameters) AccessParameters.CREATOR.createFromParcel(parcel));
        }

        @Override
        public Object[] newArray(int size) {
            return new ClientUser[size];
        }
    }

    public ClientUser(String serialNumber, String firmwareVersion, PersonName2 owner, String name, UUID ownerUuid, AccessParameters settings) {
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
        this.owner = owner;
        this.name = name;
        this.ownerUuid = ownerUuid;
        this.settings = settings;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.serialNumber);
        parcel.writeString(this.firmwareVersion);
        PersonName2 owner = this.owner;
        if (owner == null) {
            // 0 tells the creator to skip PersonName2 and read the name next.
            parcel.writeInt(0);
        } else {
            // These fields are written inline but read back by PersonName2.CREATOR, so the
            // order must match what that creator reads.
            parcel.writeInt(1);
            parcel.writeString(owner.firstName);
            parcel.writeString(owner.lastName);
            parcel.writeStringList(owner.prefixes);
            parcel.writeStringList(owner.suffixes);
            parcel.writeStringList(owner.additionalNames);
        }
        parcel.writeString(this.name);
        parcel.writeSerializable(this.ownerUuid);
        this.settings.writeToParcel(parcel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
