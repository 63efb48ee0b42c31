/*
 * Value type for a four-part version number. Equality and hashCode use all four parts, but
 * toString prints only major.minor.patch. Two versions that differ only in build therefore print
 * the same yet compare unequal, so use equals rather than the printed form to compare them.
 */
package app.core;

public final class AppVersion {
    public final int major;
    public final int minor;
    public final int patch;

    public final int build;

    public AppVersion(int maj, int min, int p, int b) {
        this.major = maj;
        this.minor = min;
        this.patch = p;
        this.build = b;
    }

    @Override
    public final String toString() {
        int i = this.major;
        int i2 = this.minor;
        int i3 = this.patch;
        StringBuilder sb = new StringBuilder();
        sb.append(i);
        sb.append(".");
        sb.append(i2);
        sb.append(".");
        sb.append(i3);
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersion)) {
            return false;
        }
        AppVersion appVersion = (AppVersion) obj;
        if (this.major != appVersion.major) {
            return false;
        }
        if (this.minor != appVersion.minor) {
            return false;
        }
        if (this.patch != appVersion.patch) {
            return false;
        }
        if (this.build != appVersion.build) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With parts 1, 2, 3, 4: ((1·31+2)·31+3)·31+4 = 31810. Large parts overflow int silently,
        // which only affects hash spread.
        return (((((this.major * 31) + this.minor) * 31) + this.patch) * 31) + this.build;
    }
}
