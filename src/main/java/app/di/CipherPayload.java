/*
 * Carries a nonce, ciphertext and tag as three byte arrays that cross a Parcel in that fixed
 * order.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

public final class CipherPayload implements Parcelable {
    public static final Creator<CipherPayload> CREATOR;
    public final byte[] nonce;

    public final byte[] ciphertext;

    public final byte[] tag;

    static {
        CREATOR = new Creator<CipherPayload>() {
            public CipherPayload createFromParcel(Parcel source) {
                // The three length-prefixed arrays are read back in the same order writeToParcel
                // wrote them, so reordering either side swaps the fields.
                return new CipherPayload(source.createByteArray(), source.createByteArray(), source.createByteArray());
            }

            public CipherPayload[] newArray(int size) {
                return new CipherPayload[size];
            }
        };
    }

    /**
     * The constructor keeps the caller's array references as they are.
     */
    public CipherPayload(byte[] nonce, byte[] ciphertext, byte[] tag) {
        super();
        this.nonce = nonce;
        this.ciphertext = ciphertext;
        this.tag = tag;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.nonce);
        dest.writeByteArray(this.ciphertext);
        dest.writeByteArray(this.tag);
    }
}
