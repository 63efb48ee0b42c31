/*
 * Carries a device's two UUIDs, name and label, a ClientFirmwareInfo, an optional
 * TargetVersionInfo, a byte array, three ints, a HardwareFamily, an optional list of
 * AccessSchedule and two dates, and parcels them for Android. writeToParcel emits the fields in a
 * fixed order and CREATOR reads them back in that same order. The two optional parts, credentials
 * and sharedUsers, are each preceded by an int flag, while schedule is written with no flag.
 * Nested AccessSchedule entries are parcelled by their own writeToParcel and CREATOR.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class DeviceSummary implements Parcelable {
    public final UUID id;
    
    public final UUID ownerId;
    
    public final String name;
    
    public final String label;
    
    public final ClientFirmwareInfo schedule;
    
    public final TargetVersionInfo credentials;
    
    public final byte[] payload;
    
    public final int batteryLevel;
    
    public final int firmwareVersion;
    
    public final int flags;
    
    public final HardwareFamily method;
    
    public final List<AccessSchedule> sharedUsers;
    
    public final Date createdAt;
    
    public final Date updatedAt;
    
    public DeviceSummary(
            UUID id,
            UUID ownerId,
            String name,
            String label,
            ClientFirmwareInfo schedule,
            TargetVersionInfo credentials,
            byte[] payload,
            int batteryLevel,
            int firmwareVersion,
            int flags,
            HardwareFamily method,
            List<AccessSchedule> sharedUsers,
            Date createdAt,
            Date updatedAt
    ) {
        this.id = id;
        this.ownerId = ownerId;
        this.name = name;
        this.label = label;
        this.schedule = schedule;
        this.credentials = credentials;
        this.payload = payload;
        this.batteryLevel = batteryLevel;
        this.firmwareVersion = firmwareVersion;
        this.flags = flags;
        this.method = method;
        this.sharedUsers = sharedUsers;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }


    public static final Parcelable.Creator<DeviceSummary> CREATOR = new Parcelable.Creator<DeviceSummary>() {
        @Override
        public DeviceSummary createFromParcel(Parcel in) {
            UUID id = (UUID) in.readSerializable();
            UUID ownerId = (UUID) in.readSerializable();
            String name = in.readString();
            String label = in.readString();
            ClientFirmwareInfo schedule = ClientFirmwareInfo.CREATOR.createFromParcel(in);
            int hasCredentials = in.readInt();
            // Stays null unless the flag before the list is nonzero, so a null list and an empty
            // one come back as different values. A flag of 1 with a count of 0 gives an empty
            // list.
            ArrayList<AccessSchedule> sharedUsers = null;
            TargetVersionInfo credentials =
                    (TargetVersionInfo) (hasCredentials == 0 ? null : TargetVersionInfo.CREATOR.createFromParcel(in));
            // createByteArray returns null when writeByteArray was given null, so payload may come
            // back null.
            byte[] payload = in.createByteArray();
            int batteryLevel = in.readInt();
            int firmwareVersion = in.readInt();
            int flags = in.readInt();
            // The enum travels as its constant name, and valueOf throws IllegalArgumentException
            // if the name matches no HardwareFamily constant.
            HardwareFamily method = HardwareFamily.valueOf(in.readString());
            if (in.readInt() != 0) {
                int userCount = in.readInt();
                sharedUsers = new ArrayList<>(userCount);
                for (int i = 0; i != userCount; i++) {
                    sharedUsers.add(AccessSchedule.CREATOR.createFromParcel(in));
                }
            }
            Date createdAt = (Date) in.readSerializable();
            Date updatedAt = (Date) in.readSerializable();
            return new DeviceSummary(id, ownerId, name, label, schedule, credentials, payload, batteryLevel,
                    firmwareVersion, flags, method, sharedUsers, createdAt, updatedAt);
        }

        @Override
        public DeviceSummary[] newArray(int size) {
            return new DeviceSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(id);
        out.writeSerializable(ownerId);
        out.writeString(name);
        out.writeString(label);
        // Written with no null flag, so schedule must be non-null.
        schedule.writeToParcel(out, flags);
        if (credentials == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            credentials.writeToParcel(out, flags);
        }
        out.writeByteArray(payload);
        out.writeInt(batteryLevel);
        out.writeInt(firmwareVersion);
        // The parameter flags shadows the field, so this.flags is needed to write the stored value
        // rather than the parcel flags.
        out.writeInt(this.flags);
        // method must be non-null here, since name() is called on it.
        out.writeString(method.name());
        if (sharedUsers == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The size goes out after the flag and before the items, matching the reader's flag,
            // count, items sequence.
            Iterator it = sharedUsers.iterator();
            out.writeInt(sharedUsers.size());
            while (it.hasNext())
                ((AccessSchedule) it.next()).writeToParcel(out, flags);
        }
        out.writeSerializable(createdAt);
        out.writeSerializable(updatedAt);
    }
}
