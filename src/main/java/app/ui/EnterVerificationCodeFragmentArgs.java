/*
 * Holds the code screen's phone argument after reading it from the navigation Bundle. fromBundle
 * is the checked way to fill it and throws IllegalArgumentException if the key is missing or its
 * value is null. A bare new instance has no phone, and getPhone returns null for it. equals,
 * hashCode and toString look only at the phone.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EnterVerificationCodeFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static EnterVerificationCodeFragmentArgs fromBundle(Bundle bundle) {
        EnterVerificationCodeFragmentArgs enterVerificationCodeFragmentArgs = new EnterVerificationCodeFragmentArgs();
        // The bundle's class loader is set to this class's before reading, so any parcelled values
        // it holds can be resolved.
        bundle.setClassLoader(EnterVerificationCodeFragmentArgs.class.getClassLoader());
        // A missing key and a null value get different messages, so the exception tells which case
        // occurred.
        if (bundle.containsKey("phone")) {
            String string = bundle.getString("phone");
            if (string != null) {
                enterVerificationCodeFragmentArgs.values.put("phone", string);
                return enterVerificationCodeFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }

    public String getPhone() {
        return (String) this.values.get("phone");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EnterVerificationCodeFragmentArgs.class != obj.getClass()) {
            return false;
        }
        EnterVerificationCodeFragmentArgs enterVerificationCodeFragmentArgs = (EnterVerificationCodeFragmentArgs) obj;
        if (this.values.containsKey("phone") != enterVerificationCodeFragmentArgs.values.containsKey("phone")) {
            return false;
        }
        if (getPhone() != null) {
            return getPhone().equals(enterVerificationCodeFragmentArgs.getPhone());
        }
        if (enterVerificationCodeFragmentArgs.getPhone() == null) {
            return true;
        }
        return false;
    }

    /**
     * No action id is mixed in here, so phone hash h gives 31 + h and a missing phone gives 31.
     */
    public int hashCode() {
        return 31 + (getPhone() != null ? getPhone().hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EnterVerificationCodeFragmentArgs{");
        sb.append("phone=");
        sb.append(getPhone());
        sb.append("}");
        return sb.toString();
    }
}
