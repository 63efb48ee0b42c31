/*
 * Holds a parcelable record: a version, uuid, name, url and urlId, private and public key bytes, a
 * location reference and an admin flag. The location nests a schedule, which is a type plus an
 * optional fixed start and end, and a list of device references that each hold only a uuid. Each
 * level writes its fields to a Parcel in a set order, and its CREATOR reads them back in that same
 * order. Pass2.writeToParcel therefore yields one flat stream: the pass fields, then the location
 * uuid, schedule, device count and device uuids, then the admin flag. equals compares the keys by
 * content, and toString leaves the private key out.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class Pass2 implements Parcelable {

    public final int version;

    public final UUID uuid;

    public final String name;

    public final String url;

    public final String urlId;

    public final byte[] privateKey;

    public final byte[] publicKey;

    public final LocationReference location;

    public final boolean isAdmin;

    /**
     * Ties a location uuid to one schedule and an ordered list of devices. The list order survives
     * a parcel round trip and counts for equals.
     */
    public final static class LocationReference implements Parcelable {

        public final UUID uuid;

        public final Schedule2 schedule;

        public final List<DeviceReference> devices;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Layout is uuid, schedule, device count, then one serializable uuid per device. No
            // presence flag is written, so schedule and devices must be non-null here.
            parcel.writeSerializable(this.uuid);
            this.schedule.writeToParcel(parcel, flags);
            // device count first, then each device's uuid
            parcel.writeInt(this.devices.size());
            // Only the uuid is written, which is exactly what DeviceReference.writeToParcel
            // writes, so the reader can rebuild each entry with DeviceReference.CREATOR.
            for (DeviceReference it : this.devices) {
                parcel.writeSerializable(it.uuid);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public LocationReference(UUID uuid, Schedule2 schedule, List<DeviceReference> devices) {
            this.uuid = uuid;
            this.schedule = schedule;
            this.devices = devices;
        }

        public static final Creator<LocationReference> CREATOR = new Creator<>() {

            @Override
            public LocationReference createFromParcel(Parcel parcel) {
                UUID uuid = (UUID) parcel.readSerializable();
                Schedule2 schedule = Schedule2.CREATOR.createFromParcel(parcel);
                // count is the size the writer recorded, so it is zero or more. Zero leaves an
                // empty list and skips the loop. Example: two devices read back as 2 followed by
                // two uuids.
                int count = parcel.readInt();
                ArrayList<DeviceReference> devices = new ArrayList<>(count);
                for (int i = 0; i != count; i++) {
                    devices.add(DeviceReference.CREATOR.createFromParcel(parcel));
                }
                return new LocationReference(uuid, schedule, devices);
            }

            @Override
            public LocationReference[] newArray(int size) {
                return new LocationReference[size];
            }
        };

        @Override
        public String toString() {
            return String.format("LocationReference(uuid=%s, schedule=%s, devices=%s)", this.uuid, this.schedule, this.devices);
        }

        @Override
        public int hashCode() {
            // Folds uuid, schedule and devices with 31, and all three must be non-null.
            // List.hashCode depends on element order, so the same devices in another order give a
            // different list.
            return (((this.uuid.hashCode() * 31) + this.schedule.hashCode()) * 31) + this.devices.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LocationReference)) {
                return false;
            }
            LocationReference locationreference = (LocationReference) other;
            if (!Intrinsics.areEqual(this.uuid, locationreference.uuid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.schedule, locationreference.schedule)) {
                return false;
            }
            // List equality compares elements pairwise in order, using DeviceReference.equals on
            // each uuid.
            return Intrinsics.areEqual(this.devices, locationreference.devices);
        }

    }

    /**
     * A device identified only by its uuid; its parcel form is that single serializable.
     */
    public final static class DeviceReference implements Parcelable {

        public final UUID uuid;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeSerializable(this.uuid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public DeviceReference(UUID uuid) {
            this.uuid = uuid;
        }

        public static final Creator<DeviceReference> CREATOR = new Creator<>() {

            @Override
            public DeviceReference createFromParcel(Parcel parcel) {
                return new DeviceReference((UUID) parcel.readSerializable());
            }

            @Override
            public DeviceReference[] newArray(int size) {
                return new DeviceReference[size];
            }
        };

        @Override
        public String toString() {
            return "DeviceReference(uuid=" + this.uuid + ')';
        }

        @Override
        public int hashCode() {
            // hashCode dereferences uuid, so a DeviceReference needs a uuid before it is hashed or
            // put in a hashed collection.
            return this.uuid.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeviceReference)) {
                return false;
            }
            DeviceReference devicereference = (DeviceReference) other;
            return Intrinsics.areEqual(this.uuid, devicereference.uuid);
        }

    }

    /**
     * Pairs a ScheduleType with an optional FixedSchedule. fixed may be null on every path:
     * parceling writes a 0 flag, hashCode adds 0 and equals is null-safe.
     */
    public final static class Schedule2 implements Parcelable {

        public final ScheduleType type;

        public final FixedSchedule fixed;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // type must be non-null because name() is called on it; the reader turns the string
            // back with ScheduleType.valueOf.
            parcel.writeString(this.type.name());
            // a flag tells whether a fixed schedule follows
            FixedSchedule fixed = this.fixed;
            if (fixed == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                // The dates are written here directly rather than through fixed.writeToParcel, but
                // the layout is the same: startAt then endAt, as FixedSchedule.CREATOR reads them.
                // Example: FIXED with a window writes "FIXED", 1, start, end; UNKNOWN without one
                // writes "UNKNOWN", 0.
                parcel.writeSerializable(fixed.startAt);
                parcel.writeSerializable(fixed.endAt);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Schedule2(ScheduleType type, FixedSchedule fixed) {
            this.type = type;
            this.fixed = fixed;
        }

        public static final Creator<Schedule2> CREATOR = new Creator<>() {

            @Override
            public Schedule2 createFromParcel(Parcel parcel) {
                // Arguments are evaluated left to right, so the type string is read before the
                // flag. A flag of 0 skips both date reads and leaves fixed null.
                return new Schedule2(
                        ScheduleType.valueOf(parcel.readString()),
                        parcel.readInt() == 0 ? null : FixedSchedule.CREATOR.createFromParcel(parcel)
                );
            }

            @Override
            public Schedule2[] newArray(int size) {
                return new Schedule2[size];
            }
        };

        /**
         * Only the constant name crosses the parcel, so renaming a constant makes valueOf throw on
         * parcels written with the old name.
         */
        public static enum ScheduleType {
            FIXED,
            UNKNOWN
        }

        /**
         * A start and end date pair. hashCode needs both dates non-null, while equals and
         * parceling accept null.
         */
        public static final class FixedSchedule implements Parcelable {

            public final Date startAt;

            public final Date endAt;

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeSerializable(this.startAt);
                parcel.writeSerializable(this.endAt);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public FixedSchedule(Date startAt, Date endAt) {
                this.startAt = startAt;
                this.endAt = endAt;
            }

            public static final Creator<FixedSchedule> CREATOR = new Creator<>() {

                @Override
                public FixedSchedule createFromParcel(Parcel parcel) {
                    return new FixedSchedule(
                            (Date) parcel.readSerializable(),
                            (Date) parcel.readSerializable()
                    );
                }

                @Override
                public FixedSchedule[] newArray(int size) {
                    return new FixedSchedule[size];
                }
            };

            @Override
            public String toString() {
                return String.format("Fixed(startAt=%s, endAt=%s)", this.startAt, this.endAt);
            }

            @Override
            public int hashCode() {
                return (this.startAt.hashCode() * 31) + this.endAt.hashCode();
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof FixedSchedule)) {
                    return false;
                }
                FixedSchedule fixedschedule = (FixedSchedule) other;
                if (!Intrinsics.areEqual(this.startAt, fixedschedule.startAt)) {
                    return false;
                }
                return Intrinsics.areEqual(this.endAt, fixedschedule.endAt);
            }

        }

        @Override
        public String toString() {
            return String.format("Schedule(type=%s, fixed=%s)", this.type, this.fixed);
        }

        @Override
        public int hashCode() {
            // A missing fixed window adds 0, so the hash is then type.hashCode() * 31.
            return (this.type.hashCode() * 31) + (this.fixed != null ? this.fixed.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Schedule2)) {
                return false;
            }
            Schedule2 scheduletest = (Schedule2) other;
            if (this.type != scheduletest.type) {
                return false;
            }
            return Intrinsics.areEqual(this.fixed, scheduletest.fixed);
        }
    }

    /**
     * The key arrays are stored as given, with no copy, so later changes to the caller's arrays
     * show through this object.
     */
    public Pass2(int version, UUID uuid, String name, String url, String urlId, byte[] privateKey, byte[] publicKey, LocationReference location, boolean isAdmin) {
        this.version = version;
        this.uuid = uuid;
        this.name = name;
        this.url = url;
        this.urlId = urlId;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.location = location;
        this.isAdmin = isAdmin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stream order is version, uuid, name, url, urlId, private key, public key, location, then
        // admin flag. CREATOR reads the same sequence, so a change to one side needs the same
        // change on the other.
        dest.writeInt(this.version);
        dest.writeSerializable(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.urlId);
        // writeByteArray records the length before the bytes and createByteArray reads it back, so
        // arrays of any length round-trip, and so does null.
        dest.writeByteArray(this.privateKey);
        dest.writeByteArray(this.publicKey);
        // The location is written inline with no presence flag, so it must be non-null, and the
        // reader always expects one LocationReference at this point.
        this.location.writeToParcel(dest, flags);
        // The boolean travels as an int; the reader treats any nonzero value as true.
        dest.writeInt((this.isAdmin) ? 1 : 0);
    }

    public static final Creator<Pass2> CREATOR = new Creator<Pass2>() {
        @Override
        public Pass2 createFromParcel(Parcel parcel) {
            // Java evaluates constructor arguments left to right, so each read takes the next
            // value in the order writeToParcel wrote it. Reordering these arguments would misread
            // the stream.
            return new Pass2(
                    parcel.readInt(),
                    (UUID) parcel.readSerializable(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createByteArray(),
                    parcel.createByteArray(),
                    LocationReference.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
            );
        }

        @Override
        public Pass2[] newArray(int size) {
            return new Pass2[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pass2)) return false;

        Pass2 pass = (Pass2) o;

        if (this.version != pass.version) return false;
        if (!Intrinsics.areEqual(this.uuid, pass.uuid)) return false;
        if (!Intrinsics.areEqual(this.name, pass.name)) return false;
        if (!Intrinsics.areEqual(this.url, pass.url)) return false;
        if (!Intrinsics.areEqual(this.urlId, pass.urlId)) return false;
        // Keys are compared by content; plain array equals would compare only references.
        if (!Arrays.equals(this.privateKey, pass.privateKey)) return false;
        if (!Arrays.equals(this.publicKey, pass.publicKey)) return false;
        if (!Intrinsics.areEqual(this.location, pass.location)) return false;
        return this.isAdmin == pass.isAdmin;
    }

    @Override
    public int hashCode() {
        // Starts from version and folds in each field with 31. uuid, name, url, urlId and location
        // are dereferenced, so they must be non-null here, while Arrays.hashCode returns 0 for a
        // null array.
        int result = version;
        result = 31 * result + this.uuid.hashCode();
        result = 31 * result + this.name.hashCode();
        result = 31 * result + this.url.hashCode();
        result = 31 * result + this.urlId.hashCode();
        result = 31 * result + Arrays.hashCode(this.privateKey);
        result = 31 * result + Arrays.hashCode(this.publicKey);
        result = 31 * result + this.location.hashCode();
        result = 31 * result + (isAdmin ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The private key bytes never appear in the result. The public key prints as its byte
        // list, for example [1, 2].
        return "Pass(" +
                "version=" + this.version + ", uuid=" + this.uuid + ", name=" + this.name + ", url=" + this.url +
                ", urlId=" + this.urlId + ", privateKey=<hidden>" +
                ", publicKey=" + Arrays.toString(this.publicKey) + ", location=" + this.location + ", isAdmin=" + this.isAdmin + ')';
    }
}
