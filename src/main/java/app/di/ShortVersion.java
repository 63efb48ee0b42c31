/*
 * Holds a two-part version number as major and minor ints, with value equality, text output and
 * Android parcelling. It is parcelled as two ints in major, minor order.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.SettingsHelper;

public final class ShortVersion implements Parcelable {
    public final int major;
    public final int minor;
    public ShortVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }
    public static final Parcelable.Creator<ShortVersion> CREATOR = new Parcelable.Creator<ShortVersion>() {
        @Override
        public ShortVersion createFromParcel(Parcel in) {
            return new ShortVersion(in.readInt(), in.readInt());
        }

        @Override
        public ShortVersion[] newArray(int size) {
            return new ShortVersion[size];
        }
    };

    /**
     * Shared constants for versions 2.5, 2.7 and 2.26. Compare against them with equals, because
     * other instances with the same numbers are distinct objects.
     */
    public static final ShortVersion V2_5 = new ShortVersion(2, 5);
    public static final ShortVersion V2_7 = new ShortVersion(2, 7);
    public static final ShortVersion V2_26 = new ShortVersion(2, 26);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShortVersion)) {
            return false;
        }
        ShortVersion version = (ShortVersion) other;
        if (major != version.major) {
            return false;
        }
        return minor == version.minor;
    }

    @Override
    public int hashCode() {
        // Gives 2*31+5 = 67 for V2_5 and 88 for V2_26. The pair (1, 36) also gives 67, but equals
        // still tells them apart.
        return major * 31 + minor;
    }

    @Override
    public String toString() {
        return SettingsHelper.startBuilder("ShortVersion(major=").append(major).append(", minor=").append(minor).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(major);
        out.writeInt(minor);
    }

}
