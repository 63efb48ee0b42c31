/*
 * Describes a location with an optional ClientAddress, name, address and label strings, a UUID, a
 * list of DeviceInfo, an optional list of DeviceSummary and a timezone string, and parcels it for
 * Android. writeToParcel and CREATOR share one field order: schedule flag and body, name, id,
 * address, label, key count and keys, users flag with count and entries, then timezone. Each
 * nested DeviceInfo and DeviceSummary is written and read by its own parcel code, so a change to
 * either shifts everything after it.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class LockLocation implements Parcelable {

    public final ClientAddress schedule;

    public final String name;

    public final UUID id;

    public final String address;

    public final String label;

    public final List<DeviceInfo> keys;

    public final List<DeviceSummary> users;

    public final String timezone;

    public LockLocation(
            ClientAddress schedule,
            String name,
            UUID id,
            String address,
            String label,
            List<DeviceInfo> keys,
            List<DeviceSummary> users,
            String timezone
    ) {
        this.schedule = schedule;
        this.name = name;
        this.id = id;
        this.address = address;
        this.label = label;
        this.keys = keys;
        this.users = users;
        this.timezone = timezone;
    }

	public static final Parcelable.Creator<LockLocation> CREATOR = new Parcelable.Creator<LockLocation>() {
        @Override
        public LockLocation createFromParcel(Parcel in) {
            int hasSchedule = in.readInt();
            // users stays null unless its flag is nonzero, so null and empty lists stay distinct
            // across the round trip.
            ArrayList<DeviceSummary> users = null;
            ClientAddress schedule = hasSchedule == 0 ? null : ClientAddress.CREATOR.createFromParcel(in);
            String name = in.readString();
            UUID id = (UUID) in.readSerializable();
            String address = in.readString();
            String label = in.readString();
            int keyCount = in.readInt();
            ArrayList<DeviceInfo> keys = new ArrayList<>(keyCount);
            // The key loop runs on its own counter, so i is still 0 when the user loop starts from
            // it.
            int i = 0;
            for (int keyIndex = 0; keyIndex != keyCount; keyIndex++) {
                keys.add(DeviceInfo.CREATOR.createFromParcel(in));
            }
            if (in.readInt() != 0) {
                int userCount = in.readInt();
                users = new ArrayList<>(userCount);
                for (; i != userCount; i++) {
                    users.add(DeviceSummary.CREATOR.createFromParcel(in));
                }
            }
            String timezone = in.readString();
            return new LockLocation(schedule, name, id, address, label, keys, users, timezone);
        }

        @Override
        public LockLocation[] newArray(int size) {
            return new LockLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The flag lets schedule be null. keys has no flag and must be non-null.
        if (schedule == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            schedule.writeToParcel(out, flags);
        }
        out.writeString(name);
        out.writeSerializable(id);
        out.writeString(address);
        out.writeString(label);
        out.writeInt(keys.size());
        Iterator iterator = keys.iterator();
        while (iterator.hasNext())
            ((DeviceInfo) iterator.next()).writeToParcel(out, flags);
        if (users == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            Iterator it = users.iterator();
            // The count goes after the flag and before the entries, the order the reader expects.
            out.writeInt(users.size());
            while (it.hasNext())
                ((DeviceSummary) it.next()).writeToParcel(out, flags);
        }
        out.writeString(timezone);
    }

}
