/*
 * Describes an NFC tag by uid, version and name, with a list of locations that each hold a list of
 * devices and their pending add and remove flags. All three classes implement Parcelable, and
 * their formats nest: a tag writes its fields, then a location count, then each location; each
 * location writes its UUID, a device count, then each device. The reading creators walk the same
 * order, so any change to one writer must be matched in its reader. Equality and hashing cover
 * every field through Kotlin's null-safe areEqual and the usual 31-multiplier chain.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class NfcTag2
        implements android.os.Parcelable {
    /**
     * Set once in the static block; Android looks up this field by name to rebuild tags from a
     * Parcel.
     */
    public static final Creator<NfcTag2> CREATOR;
    public final String uid;
    public final int version;
    public final String name;
    /**
     * Each entry is written in full by writeToParcel and rebuilt through
     * LocationReference.CREATOR, so the list must not be null when writing.
     */
    public final List<LocationReference> locations;

    public NfcTag2(
            String uid,
            int version,
            String name,
            List<LocationReference> locations) {
        super();
        this.uid = uid;
        this.version = version;
        this.name = name;
        this.locations = locations;
    }

    /**
     * Writes uid, version and name, then the list size and each location, in the order
     * createFromParcel reads them.
     */
    @Override
    public void writeToParcel(
            android.os.Parcel parcel,
            int flags) {
        parcel.writeString(uid);
        parcel.writeInt(version);
        parcel.writeString(name);
        // The size comes first so the reader knows how many location records follow; for two
        // locations the parcel holds 2, then two location blocks.
        parcel.writeInt(locations.size());
        for (LocationReference location : locations) {
            location.writeToParcel(parcel, flags);
        }
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all four fields, with the locations compared by list equality, so the order of
     * locations matters.
     */
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof NfcTag2)) return false;

        NfcTag2 tmp = ((NfcTag2) other);
        if (!Intrinsics.areEqual(this.uid, tmp.uid)) return false;
        if (this.version != tmp.version) return false;
        if (!Intrinsics.areEqual(this.name, tmp.name)) return false;
        return Intrinsics.areEqual(this.locations, tmp.locations);
    }

    /**
     * Uses the same four fields as equals, so equal tags hash alike; for uid hash h and version 2,
     * the second step gives 31*h + 2.
     */
    public int hashCode() {
        int result = uid.hashCode();
        result = (31 * result) + version;
        result = (31 * result) + name.hashCode();
        return (31 * result) + locations.hashCode();
    }

    /**
     * The text starts with NfcTag( rather than the class name, and the locations print through
     * their own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NfcTag(");
        sb.append("uid=");
        sb.append(uid);
        sb.append(", ");
        sb.append("version=");
        sb.append(version);
        sb.append(", ");
        sb.append("name=");
        sb.append(name);
        sb.append(", ");
        sb.append("locations=");
        sb.append(locations);
        sb.append(')');
        return sb.toString();
    }

    static {
        // A local class in the static initialiser supplies the creator, and CREATOR is assigned
        // only after it is declared.
        class NfcTag2Creator implements Creator<NfcTag2> {
            public NfcTag2 createFromParcel(android.os.Parcel parcel) {
                String uid = parcel.readString();
                int version = parcel.readInt();
                String name = parcel.readString();
                int locationsLength = parcel.readInt();
                // The list is presized to the count just read from the parcel.
                List<LocationReference> locations = new ArrayList<>(locationsLength);
                // Reads exactly as many location blocks as writeToParcel wrote, each through the
                // nested creator, which keeps the parcel position aligned for anything that
                // follows.
                for (int index = 0; index != locationsLength; ++index) {
                    locations.add(LocationReference.CREATOR.createFromParcel(parcel));
                }
                return new NfcTag2(
                        uid,
                        version,
                        name,
                        locations
                );
            }

            @Override
            public NfcTag2[] newArray(int size) {
                return new NfcTag2[size];
            }
        }
        CREATOR = new NfcTag2Creator();
    }

    /**
     * Names one device under a location by UUID and flags whether add or remove commands are still
     * pending.
     */
    public static final class DeviceReference
            implements Parcelable {
        public static final Creator<DeviceReference> CREATOR;
        public final UUID uuid;
        public final boolean hasPendingAddCommands;
        public final boolean hasPendingRemoveCommands;

        public DeviceReference(
                UUID uuid,
                boolean hasPendingAddCommands,
                boolean hasPendingRemoveCommands) {
            super();
            this.uuid = uuid;
            this.hasPendingAddCommands = hasPendingAddCommands;
            this.hasPendingRemoveCommands = hasPendingRemoveCommands;
        }

        @Override
        public void writeToParcel(
                android.os.Parcel parcel,
                int flags) {
            // The UUID goes through Java serialization, and each boolean is written as an int, 1
            // for true and 0 for false.
            parcel.writeSerializable(uuid);
            parcel.writeInt((hasPendingAddCommands ? 1 : 0));
            parcel.writeInt((hasPendingRemoveCommands ? 1 : 0));
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Two references are equal only when UUID and both flags match.
         */
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof DeviceReference)) return false;

            DeviceReference tmp = ((DeviceReference) other);
            if (!Intrinsics.areEqual(this.uuid, tmp.uuid)) return false;
            if (this.hasPendingAddCommands != tmp.hasPendingAddCommands) return false;
            return this.hasPendingRemoveCommands == tmp.hasPendingRemoveCommands;
        }

        /**
         * Each flag adds 1 or 0 to the 31-multiplier chain, so flags true and false on UUID hash h
         * give 31*(31*h + 1).
         */
        public int hashCode() {
            int result = uuid.hashCode();
            result = (31 * result) + (hasPendingAddCommands ? 1 : 0);
            return (31 * result) + (hasPendingRemoveCommands ? 1 : 0);
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("DeviceReference(");
            sb.append("uuid=");
            sb.append(uuid);
            sb.append(", ");
            sb.append("hasPendingAddCommands=");
            sb.append(hasPendingAddCommands);
            sb.append(", ");
            sb.append("hasPendingRemoveCommands=");
            sb.append(hasPendingRemoveCommands);
            sb.append(')');
            return sb.toString();
        }

        static {
            // The creator reads the UUID, then the add flag, then the remove flag; Java evaluates
            // the constructor arguments left to right, which keeps this order.
            class DeviceReferenceCreator implements Creator<DeviceReference> {
                public DeviceReference createFromParcel(android.os.Parcel parcel) {
                    // Any nonzero int reads as true, so a written 1 comes back as true and 0 as
                    // false.
                    return new DeviceReference(
                            ((UUID) parcel.readSerializable()),
                            (parcel.readInt() != 0),
                            (parcel.readInt() != 0)
                    );
                }

                @Override
                public DeviceReference[] newArray(int size) {
                    return new DeviceReference[size];
                }
            }
            CREATOR = new DeviceReferenceCreator();
        }
    }

    /**
     * Groups the devices found at one location under that location's UUID.
     */
    public static final class LocationReference
            implements Parcelable {
        public static final Creator<LocationReference> CREATOR;
        public final UUID uuid;
        public final List<DeviceReference> devices;

        public LocationReference(
                UUID uuid,
                List<DeviceReference> devices) {
            super();
            this.uuid = uuid;
            this.devices = devices;
        }

        @Override
        public void writeToParcel(
                android.os.Parcel parcel,
                int flags) {
            // The UUID is written first, then the device count, so the reader can size its loop.
            parcel.writeSerializable(uuid);
            parcel.writeInt(devices.size());
            // Each device is written inline, field for field, in the same layout
            // DeviceReference.writeToParcel uses, which is the layout DeviceReference.CREATOR
            // reads back below.
            for (DeviceReference device : devices) {
                parcel.writeSerializable(device.uuid);
                parcel.writeInt(device.hasPendingAddCommands ? 1 : 0);
                parcel.writeInt(device.hasPendingRemoveCommands ? 1 : 0);
            }
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Location equality compares the UUID and the device list in order.
         */
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof LocationReference)) return false;

            LocationReference tmp = ((LocationReference) other);
            if (!Intrinsics.areEqual(this.uuid, tmp.uuid)) return false;
            return Intrinsics.areEqual(this.devices, tmp.devices);
        }

        /**
         * Combines the UUID hash with the list hash, which in turn depends on every device's
         * hashCode.
         */
        public int hashCode() {
            int result = uuid.hashCode();
            return (31 * result) + devices.hashCode();
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("LocationReference(");
            sb.append("uuid=");
            sb.append(uuid);
            sb.append(", ");
            sb.append("devices=");
            sb.append(devices);
            sb.append(')');
            return sb.toString();
        }

        static {
            // Reads the UUID, the count, then that many device records in write order.
            class LocationReferenceCreator implements Creator<LocationReference> {
                public LocationReference createFromParcel(android.os.Parcel parcel) {
                    UUID uuid = ((UUID) parcel.readSerializable());
                    int devicesLength = parcel.readInt();
                    List<DeviceReference> devices = new ArrayList<>(devicesLength);
                    // With a count of 0 the loop does not run and the location gets an empty list.
                    for (int index = 0; index != devicesLength; ++index) {
                        devices.add(DeviceReference.CREATOR.createFromParcel(parcel));
                    }
                    return new LocationReference(
                            uuid,
                            devices
                    );
                }

                @Override
                public LocationReference[] newArray(int size) {
                    return new LocationReference[size];
                }
            }
            CREATOR = new LocationReferenceCreator();
        }
    }
}
