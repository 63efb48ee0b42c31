/*
 * Parcelable pair of a nullable Boolean and a nullable Integer. Each is written as a 0/1 presence
 * flag, followed by its value only when the flag is 1, and SensorCreator reads them back in the
 * same order.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

public final class Sensor implements Parcelable {
    public final Boolean enabled;
    public final Integer value;
    public static final Parcelable.Creator<Sensor> CREATOR = new Sensor.SensorCreator();

    public Sensor(Boolean enabled, Integer value) {
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Boolean enabled = this.enabled;
        if (enabled == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Booleans travel as ints, and the creator treats any nonzero value as true.
            parcel.writeInt(enabled ? 1 : 0);
        }

        Integer value = this.value;
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value);
        }

    }


     public static final class SensorCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // For example, enabled=true with value=null parcels as 1, 1, 0, and enabled=null with
            // value=42 parcels as 0, 1, 42. Left-to-right evaluation reads each flag before its
            // value.
            return new Sensor((parcel.readInt() == 0) ? null : Boolean.valueOf(parcel.readInt() != 0), (parcel.readInt() == 0) ? null : parcel.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new Sensor[size];
        }
    }


}
