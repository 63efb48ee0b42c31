/*
 * Holds one device advertisement as an immutable value that Android can pass between components in
 * a Parcel. writeToParcel and the CREATOR's createFromParcel must stay in step: each field is
 * written and read in one fixed order, enums travel as their constant names, and each of the seven
 * nullable fields is preceded by an int flag that is 0 for null and 1 for present. equals,
 * hashCode and toString each cover all fourteen fields, so a change to the field list has to be
 * made in all five places.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.UUID;

public final class Advertisement implements Parcelable {
    /**
     * Built once in the static block and used by Parcel readers to rebuild instances in the same
     * order writeToParcel produced them.
     */
    public static final Creator<Advertisement> CREATOR;
    public final byte nonceByte;
    public final ShortVersion firmwareVersion;
    public final boolean isDeviceOwned;
    public final boolean isHomeKitPaired;
    public final ProvisionStatus sidewalkState;
    public final HardwareFamily productId;
    public final DeviceType boltState;
    public final BatteryLevel2 batteryLevel;
    public final Boolean isTimeStale;
    public final Short sequenceId;
    public final Integer timestamp;
    public final DfuResult2 boltOperationResult;
    public final UnlockMethod2 boltOperationSource;
    public final UUID deviceUuid;

    static {
        CREATOR = new Parcelable.Creator<Advertisement>() {
            public Advertisement createFromParcel(Parcel in) {
                // Java evaluates constructor arguments left to right, which keeps these reads in
                // write order: nonce byte, version, two 0/1 booleans, two required enum names,
                // seven flag-guarded optional values, then the UUID. Each ternary reads the flag
                // first and reads a value only when the flag is non-zero; for example a stored 0
                // for batteryLevel yields null, and the next int is taken as the isTimeStale flag.
                // Enum.valueOf throws IllegalArgumentException if a stored name no longer matches
                // a constant.
                return new Advertisement(in.readByte(), ShortVersion.CREATOR.createFromParcel(in), (in.readInt() != 0), (in.readInt() != 0), Enum.valueOf(ProvisionStatus.class, in.readString()), Enum.valueOf(HardwareFamily.class, in.readString()), (in.readInt() == 0) ? null : Enum.valueOf(DeviceType.class, in.readString()), (in.readInt() == 0) ? null : Enum.valueOf(BatteryLevel2.class, in.readString()), (in.readInt() == 0) ? null : in.readInt() != 0, (in.readInt() == 0) ? null : Short.valueOf((short)in.readInt()), (in.readInt() == 0) ? null : in.readInt(), (in.readInt() == 0) ? null : Enum.valueOf(DfuResult2.class, in.readString()), (in.readInt() == 0) ? null : Enum.valueOf(UnlockMethod2.class, in.readString()), (UUID)in.readSerializable());
            }

            public Advertisement[] newArray(int size) {
                return new Advertisement[size];
            }
        };
    }

    public Advertisement(byte nonceByte, ShortVersion firmwareVersion, boolean isDeviceOwned, boolean isHomeKitPaired, ProvisionStatus sidewalkState, HardwareFamily productId, DeviceType boltState, BatteryLevel2 batteryLevel, Boolean isTimeStale, Short sequenceId, Integer timestamp, DfuResult2 boltOperationResult, UnlockMethod2 boltOperationSource, UUID deviceUuid) {
        super();
        this.nonceByte = nonceByte;
        this.firmwareVersion = firmwareVersion;
        this.isDeviceOwned = isDeviceOwned;
        this.isHomeKitPaired = isHomeKitPaired;
        this.sidewalkState = sidewalkState;
        this.productId = productId;
        this.boltState = boltState;
        this.batteryLevel = batteryLevel;
        this.isTimeStale = isTimeStale;
        this.sequenceId = sequenceId;
        this.timestamp = timestamp;
        this.boltOperationResult = boltOperationResult;
        this.boltOperationSource = boltOperationSource;
        this.deviceUuid = deviceUuid;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.nonceByte);
        // The version is flattened to its major and minor ints here, while reading hands the
        // parcel to ShortVersion.CREATOR, so that creator has to consume the same two values in
        // the same order.
        dest.writeInt(this.firmwareVersion.major);
        dest.writeInt(this.firmwareVersion.minor);
        // Booleans travel as ints, 1 for true and 0 for false, and are read back with a non-zero
        // test.
        dest.writeInt((int)(this.isDeviceOwned ? 1 : 0));
        dest.writeInt((int)(this.isHomeKitPaired ? 1 : 0));
        // name() needs sidewalkState and productId to be set; these two and firmwareVersion carry
        // no presence flag, so they cannot be null here.
        dest.writeString(this.sidewalkState.name());
        dest.writeString(this.productId.name());
        // Each optional field writes a flag of 0 for null, or 1 followed by the value, so the
        // reader knows whether a value follows before it reads on.
        if (this.boltState == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(this.boltState.name());
        }

        if (this.batteryLevel == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(this.batteryLevel.name());
        }

        if (this.isTimeStale == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.isTimeStale ? 1 : 0);
        }

        if (this.sequenceId == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // The Short is unboxed and widened to an int; the reader narrows it back with a short
            // cast, so any short value comes back unchanged.
            dest.writeInt(this.sequenceId);
        }

        if (this.timestamp == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.timestamp);
        }

        if (this.boltOperationResult == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(this.boltOperationResult.name());
        }

        if (this.boltOperationSource == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(this.boltOperationSource.name());
        }

        // The UUID goes last through Java serialization, matching the final readSerializable cast
        // on the read side.
        dest.writeSerializable(this.deviceUuid);
    }

    /**
     * Enum fields are compared by identity and the other object fields with Objects.equals, so two
     * nulls in the same optional field count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Advertisement)) {
            return false;
        } else {
            Advertisement that = (Advertisement)other;
            if (this.nonceByte != that.nonceByte) {
                return false;
            } else if (!Objects.equals(this.firmwareVersion, that.firmwareVersion)) {
                return false;
            } else if (this.isDeviceOwned != that.isDeviceOwned) {
                return false;
            } else if (this.isHomeKitPaired != that.isHomeKitPaired) {
                return false;
            } else if (this.sidewalkState != that.sidewalkState) {
                return false;
            } else if (this.productId != that.productId) {
                return false;
            } else if (this.boltState != that.boltState) {
                return false;
            } else if (this.batteryLevel != that.batteryLevel) {
                return false;
            } else if (!Objects.equals(this.isTimeStale, that.isTimeStale)) {
                return false;
            } else if (!Objects.equals(this.sequenceId, that.sequenceId)) {
                return false;
            } else if (!Objects.equals(this.timestamp, that.timestamp)) {
                return false;
            } else if (this.boltOperationResult != that.boltOperationResult) {
                return false;
            } else if (this.boltOperationSource != that.boltOperationSource) {
                return false;
            } else {
                return Objects.equals(this.deviceUuid, that.deviceUuid);
            }
        }
    }

    public int hashCode() {
        // Seeds the hash with the nonce byte widened to int, so a byte of -1 starts it at -1, then
        // folds in each field with the multiply-by-31 step; optional fields add 0 when null.
        int result = this.nonceByte;
        // firmwareVersion, sidewalkState and productId are dereferenced without a null check, so
        // hashing needs them to be set.
        result = result * 31 + this.firmwareVersion.hashCode();
        result = result * 31 + (this.isDeviceOwned ? 1 : 0);
        result = result * 31 + (this.isHomeKitPaired ? 1 : 0);
        result = result * 31 + this.sidewalkState.hashCode();
        result = result * 31 + this.productId.hashCode();
        result = result * 31 + ((this.boltState == null) ? 0 : this.boltState.hashCode());
        result = result * 31 + ((this.batteryLevel == null) ? 0 : this.batteryLevel.hashCode());
        result = result * 31 + ((this.isTimeStale == null) ? 0 : this.isTimeStale.hashCode());
        result = result * 31 + ((this.sequenceId == null) ? 0 : this.sequenceId.hashCode());
        result = result * 31 + ((this.timestamp == null) ? 0 : this.timestamp.hashCode());
        result = result * 31 + ((this.boltOperationResult == null) ? 0 : this.boltOperationResult.hashCode());
        result = result * 31 + ((this.boltOperationSource == null) ? 0 : this.boltOperationSource.hashCode());
        return result * 31 + ((this.deviceUuid == null) ? 0 : this.deviceUuid.hashCode());
    }

    /**
     * Prints every field in declaration order; unset optional fields show as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Advertisement(");
        sb.append("nonceByte=" + this.nonceByte + ", ");
        sb.append("firmwareVersion=" + this.firmwareVersion + ", ");
        sb.append("isDeviceOwned=" + this.isDeviceOwned + ", ");
        sb.append("isHomeKitPaired=" + this.isHomeKitPaired + ", ");
        sb.append("sidewalkState=" + this.sidewalkState + ", ");
        sb.append("productId=" + this.productId + ", ");
        sb.append("boltState=" + this.boltState + ", ");
        sb.append("batteryLevel=" + this.batteryLevel + ", ");
        sb.append("isTimeStale=" + this.isTimeStale + ", ");
        sb.append("sequenceId=" + this.sequenceId + ", ");
        sb.append("timestamp=" + this.timestamp + ", ");
        sb.append("boltOperationResult=" + this.boltOperationResult + ", ");
        sb.append("boltOperationSource=" + this.boltOperationSource + ", ");
        sb.append("deviceUuid=" + this.deviceUuid);
        sb.append(')');
        return sb.toString();
    }
}
