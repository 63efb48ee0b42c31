/*
 * Carries encrypted bytes, a salt and the mode that says how they were encrypted, and sends all
 * three through a Parcel in a fixed order.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

public final class SecureBundle implements Parcelable {
    public static final Creator<SecureBundle> CREATOR;

    public final SecureBundle.EncryptionMode encryptionMode;
    public final byte[] ciphertext;
    public final byte[] salt;

    static {
        CREATOR = new Creator<SecureBundle>() {
            public SecureBundle createFromParcel(Parcel in) {
                // The mode travels as its constant name; Enum.valueOf throws
                // IllegalArgumentException if the stored name matches no constant.
                return new SecureBundle(Enum.valueOf(SecureBundle.EncryptionMode.class, in.readString()), in.createByteArray(), in.createByteArray());
            }

            public SecureBundle[] newArray(int size) {
                return new SecureBundle[size];
            }
        };
    }

    public SecureBundle(SecureBundle.EncryptionMode encryptionMode, byte[] ciphertext, byte[] salt) {
        super();
        this.encryptionMode = encryptionMode;
        this.ciphertext = ciphertext;
        this.salt = salt;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // name() needs encryptionMode to be set, so a SecureBundle with a null mode cannot be
        // written.
        dest.writeString(this.encryptionMode.name());
        dest.writeByteArray(this.ciphertext);
        dest.writeByteArray(this.salt);
    }

    public enum EncryptionMode {
        ENCRYPTED_WITH_PASSWORD,
        ENCRYPTED_WITH_RECOVERY_KEY,
        UNKNOWN
    }
}
