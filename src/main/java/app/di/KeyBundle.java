/*
 * Carries an int counter and three byte arrays through a Parcel, written and read back in one
 * fixed order.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyBundle implements Parcelable {
    public static final Creator<KeyBundle> CREATOR;
    public final int counter;
    public final byte[] sessionKey;
    public final byte[] iv;
    public final byte[] tag;

    static {
        CREATOR = new Creator<KeyBundle>() {
            public KeyBundle createFromParcel(Parcel in) {
                // The counter comes first, then the three length-prefixed arrays in the order
                // writeToParcel puts them.
                return new KeyBundle(in.readInt(), in.createByteArray(), in.createByteArray(), in.createByteArray());
            }

            public KeyBundle[] newArray(int size) {
                return new KeyBundle[size];
            }
        };
    }

    /**
     * The array arguments are stored as references, not copied.
     */
    public KeyBundle(int counter, byte[] sessionKey, byte[] iv, byte[] tag) {
        super();
        this.counter = counter;
        this.sessionKey = sessionKey;
        this.iv = iv;
        this.tag = tag;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.counter);
        dest.writeByteArray(this.sessionKey);
        dest.writeByteArray(this.iv);
        dest.writeByteArray(this.tag);
    }
}
