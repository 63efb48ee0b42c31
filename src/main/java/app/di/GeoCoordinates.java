/*
 * Holds a latitude and longitude pair that can be sent through a Parcel, with value equality based
 * on the exact bit patterns of both doubles.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class GeoCoordinates implements Parcelable {
    public static final Creator<GeoCoordinates> CREATOR;
    public final double latitude;
    public final double longitude;

    static {
        CREATOR = new Creator<GeoCoordinates>() {
            public GeoCoordinates createFromParcel(Parcel source) {
                // Latitude is read before longitude, mirroring writeToParcel.
                return new GeoCoordinates(source.readDouble(), source.readDouble());
            }

            public GeoCoordinates[] newArray(int size) {
                return new GeoCoordinates[size];
            }
        };
    }

    public GeoCoordinates(double latitude, double longitude) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GeoCoordinates)) {
            return false;
        } else {
            GeoCoordinates that = (GeoCoordinates)other;
            // Objects.equals boxes the doubles and compares their bit patterns, so NaN equals NaN
            // while 0.0 and -0.0 are unequal; this keeps equals in line with hashCode.
            if (!Objects.equals(latitude, that.latitude)) {
                return false;
            } else {
                return Objects.equals(longitude, that.longitude);
            }
        }
    }

    public int hashCode() {
        // Folds each 64-bit pattern into an int by XORing its two halves; for example 0.0 gives 0,
        // while -0.0 has only the top bit set and gives -2147483648, so the two hash differently.
        long latitudeBits = Double.doubleToLongBits(latitude);
        long longitudeBits = Double.doubleToLongBits(longitude);
        return (int) (latitudeBits ^ (latitudeBits >>> 32)) * 31
                + (int) (longitudeBits ^ (longitudeBits >>> 32));
    }

    public String toString() {
        return "GeoCoordinates(latitude=" + this.latitude + ", longitude=" + this.longitude + ')';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }
}
