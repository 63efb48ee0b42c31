/*
 * Carries a build config, a build type and a Version, and passes them through Android Parcels.
 * Both enums travel as their name strings and are rebuilt with valueOf. The Version is written as
 * four ints and read back by Version.CREATOR. equals and hashCode use all three fields.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ClientFirmwareInfo implements Parcelable {

    public final FirmwareInfo2.BuildConfigType buildConfig;
    public final FirmwareInfo2.BuildTypeKind buildType;

    public final Version version;

    public ClientFirmwareInfo(FirmwareInfo2.BuildConfigType buildConfig, FirmwareInfo2.BuildTypeKind buildType, Version version) {
        this.buildConfig = buildConfig;
        this.buildType = buildType;
        this.version = version;
    }

    public static final Creator<ClientFirmwareInfo> CREATOR = new Creator<ClientFirmwareInfo>() {
        @Override
        public ClientFirmwareInfo createFromParcel(Parcel source) {
            // Read order must mirror writeToParcel: the config name, then the type name, then the
            // Version. valueOf throws IllegalArgumentException if a string matches no constant of
            // that enum.
            return new ClientFirmwareInfo(
                FirmwareInfo2.BuildConfigType.valueOf(source.readString()),
                FirmwareInfo2.BuildTypeKind.valueOf(source.readString()),
                Version.CREATOR.createFromParcel(source)
                );
        }

        @Override
        public ClientFirmwareInfo[] newArray(int size) {
            return new ClientFirmwareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name() dereferences both enums, so buildConfig and buildType must be non-null before
        // parceling. hashCode has the same requirement.
        dest.writeString(this.buildConfig.name());
        dest.writeString(this.buildType.name());
        // The four ints major, minor, patch and build are read back by Version.CREATOR.
        // Its expected order must match this one.
        dest.writeInt(this.version.major);
        dest.writeInt(this.version.minor);
        dest.writeInt(this.version.patch);
        dest.writeInt(this.version.build);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ClientFirmwareInfo))
            return false;

        ClientFirmwareInfo info = (ClientFirmwareInfo) other;
        // Enum constants are singletons, so comparing references is enough here.
        if (this.buildConfig != info.buildConfig) {
            return false;
        }
        if (this.buildType != info.buildType) {
            return false;
        }
        // Version equality is left to Version.equals through the null-safe areEqual.
        if (!Intrinsics.areEqual(this.version, info.version)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.buildConfig.hashCode();
        result *= 31;
        result = result + this.buildType.hashCode();
        result *= 31;
        result = result + this.version.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return (
                "CurrentFirmwareInfo(" +
                "buildConfig=" + this.buildConfig + ", buildType=" + this.buildType + ", version=" + this.version + ')'
            );
    }
}
