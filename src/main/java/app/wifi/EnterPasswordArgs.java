/*
 * Holds the navigation arguments for the password entry screen, which fromBundle reads from a
 * Bundle into a map under the key "ssid". An instance built with the no-argument constructor has
 * an empty map, and getSsid then returns null. equals, hashCode and toString all read the value
 * through getSsid.
 */
package app.wifi;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * EnterPasswordFragmentArgs.
 *
 */
@SuppressWarnings("unused")

public class EnterPasswordArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    @NonNull
    public static EnterPasswordArgs fromBundle(@NonNull Bundle bundle) {
        EnterPasswordArgs __result = new EnterPasswordArgs();
        // The class loader is set before any value is read, so the Bundle can resolve classes from
        // this app's loader when it unparcels its contents.
        bundle.setClassLoader(EnterPasswordArgs.class.getClassLoader());
        if (bundle.containsKey("ssid")) {
            String ssid;
            ssid = bundle.getString("ssid");
            // A present key with a null value is rejected in the same way as a missing key, so an
            // instance returned by fromBundle always holds a non-null ssid.
            if (ssid == null) {
                throw new IllegalArgumentException("Argument \"ssid\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("ssid", ssid);
        } else {
            throw new IllegalArgumentException("Required argument \"ssid\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getSsid() {
        return (String) arguments.get("ssid");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EnterPasswordArgs that = (EnterPasswordArgs) object;
        if (arguments.containsKey("ssid") != that.arguments.containsKey("ssid")) {
            return false;
        }
        if (getSsid() != null ? !getSsid().equals(that.getSsid()) : that.getSsid() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts from 1 and folds in the ssid hash with the factor 31; a null ssid contributes 0,
        // which gives a hash of 31.
        result = 31 * result + (getSsid() != null ? getSsid().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EnterPasswordFragmentArgs{"
                + "ssid=" + getSsid()
                + "}";
    }
}
