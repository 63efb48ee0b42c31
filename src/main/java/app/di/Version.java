/*
 * Holds a four-part version number that can be sent through a Parcel, with equality and hashing
 * over all four parts.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

public final class Version implements Parcelable {
    public static final Creator<Version> CREATOR;
    public final int major;
    public final int minor;
    public final int patch;
    public final int build;

    static {
        CREATOR = new Creator<Version>() {
            public Version createFromParcel(Parcel in) {
                return new Version(in.readInt(), in.readInt(), in.readInt(), in.readInt());
            }

            public Version[] newArray(int size) {
                return new Version[size];
            }
        };
    }

    public Version(int major, int minor, int patch, int build) {
        super();
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
    }

    /**
     * Prints only major.minor.patch, so 1.2.3 with build 4 and 1.2.3 with build 5 print alike yet
     * are unequal.
     */
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Version)) {
            return false;
        } else {
            Version version = (Version)other;
            if (this.major != version.major) {
                return false;
            } else if (this.minor != version.minor) {
                return false;
            } else if (this.patch != version.patch) {
                return false;
            } else {
                return this.build == version.build;
            }
        }
    }

    public int hashCode() {
        int result = this.major;
        result = result * 31 + this.minor;
        result = result * 31 + this.patch;
        return result * 31 + this.build;
    }

    /**
     * Writes the parts in the order the CREATOR reads them back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.patch);
        dest.writeInt(this.build);
    }
}
