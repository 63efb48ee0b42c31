/*
 * Describes the firmware version a device should move to: three build enums, an update time, a
 * Version and an optional required flag. Parcelling writes the enums as their names, the version
 * as four ints and the flag as a tri-state pair. The creator reads the same slots in the same
 * order. Equality and hashing cover all six fields.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public final class TargetVersionInfo implements Parcelable {
    public final FirmwareInfo2.BuildConfigType buildConfig;
    public final FirmwareInfo2.BuildPhaseType buildPhase;
    public final FirmwareInfo2.BuildTypeKind buildType;
    public final Date updatedAt;
    public final Version version;
    public final Boolean isRequired;

    public TargetVersionInfo(
            FirmwareInfo2.BuildConfigType buildConfig,
            FirmwareInfo2.BuildPhaseType buildPhase,
            FirmwareInfo2.BuildTypeKind buildType,
            Date updatedAt,
            Version version,
            Boolean isRequired) {
        this.buildConfig = buildConfig;
        this.buildPhase = buildPhase;
        this.buildType = buildType;
        this.updatedAt = updatedAt;
        this.version = version;
        this.isRequired = isRequired;
    }

    /**
     * The creator reads enums by name, the date by serialization, the version through
     * Version.CREATOR, and the flag as a presence int followed by an optional value int.
     */
    public static final Creator<TargetVersionInfo> CREATOR = new Creator<TargetVersionInfo>() {
        @Override
        public TargetVersionInfo createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a name that is not a constant, so
            // renaming a constant breaks reading parcels written under the old name.
            return new TargetVersionInfo(
                    FirmwareInfo2.BuildConfigType.valueOf(in.readString()),
                    FirmwareInfo2.BuildPhaseType.valueOf(in.readString()),
                    FirmwareInfo2.BuildTypeKind.valueOf(in.readString()),
                    (Date) in.readSerializable(),
                    Version.CREATOR.createFromParcel(in),
                    in.readInt() == 0 ? null : in.readInt() != 0);
        }

        @Override
        public TargetVersionInfo[] newArray(int size) {
            return new TargetVersionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enums are written by name rather than ordinal, so reordering constants does not
        // change how they read back.
        dest.writeString(this.buildConfig.name());
        dest.writeString(this.buildPhase.name());
        dest.writeString(this.buildType.name());
        dest.writeSerializable(this.updatedAt);
        // The version takes four int slots, in the order major, minor, patch, build.
        dest.writeInt(this.version.major);
        dest.writeInt(this.version.minor);
        dest.writeInt(this.version.patch);
        dest.writeInt(this.version.build);
        // The flag is encoded as a presence int and then the value: null writes 0, true writes 1
        // and 1, false writes 1 and 0. The reader returns null on a first 0 and otherwise reads
        // the second int.
        if (this.isRequired == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.isRequired ? 1 : 0);
        }
    }

    /**
     * Enum fields compare by reference, which is exact for enum constants; the other fields use
     * null-safe equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TargetVersionInfo)) return false;

        TargetVersionInfo tmp = (TargetVersionInfo) other;
        if (this.buildConfig != tmp.buildConfig) return false;
        if (this.buildPhase != tmp.buildPhase) return false;
        if (this.buildType != tmp.buildType) return false;
        if (!Intrinsics.areEqual(this.updatedAt, tmp.updatedAt)) return false;
        if (!Intrinsics.areEqual(this.version, tmp.version)) return false;
        if (!Intrinsics.areEqual(this.isRequired, tmp.isRequired)) return false;
        return true;
    }

    /**
     * Chains the six field hashes with 31; a null isRequired adds 0, which matches how equals
     * treats two nulls as equal.
     */
    @Override
    public int hashCode() {
        int result = this.buildConfig.hashCode();
        result = 31 * result + this.buildPhase.hashCode();
        result = 31 * result + this.buildType.hashCode();
        result = 31 * result + this.updatedAt.hashCode();
        result = 31 * result + this.version.hashCode();
        result = 31 * result + (this.isRequired == null ? 0 : this.isRequired.hashCode());
        return result;
    }


    /**
     * Lists all six fields in declaration order; null values print as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TargetVersionInfo(");

        sb.append("buildConfig=");
        sb.append(this.buildConfig);
        sb.append(", ");

        sb.append("buildPhase=");
        sb.append(this.buildPhase);
        sb.append(", ");

        sb.append("buildType=");
        sb.append(this.buildType);
        sb.append(", ");

        sb.append("updatedAt=");
        sb.append(this.updatedAt);
        sb.append(", ");

        sb.append("version=");
        sb.append(this.version);
        sb.append(", ");

        sb.append("isRequired=");
        sb.append(this.isRequired);

        sb.append(')');
        return sb.toString();
    }
}
