/*
 * Holds the navigation arguments for the Wi-Fi list screen. fromBundle requires a "wifi" key and
 * stores the String array found under it. equals and hashCode use the Arrays helpers, so two
 * instances whose arrays have equal contents compare equal.
 */
package app.wifi;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

/**
 * WifiListFragmentArgs.
 *
 */
@SuppressWarnings("unused")

public class WifiListArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    @NonNull
    public static WifiListArgs fromBundle(@NonNull Bundle bundle) {
        WifiListArgs __result = new WifiListArgs();
        bundle.setClassLoader(WifiListArgs.class.getClassLoader());
        if (bundle.containsKey("wifi")) {
            String[] wifi;
            // Unlike EnterPasswordArgs, a null value is accepted here, which matches the @Nullable
            // getter; only a missing key fails.
            wifi = bundle.getStringArray("wifi");
            __result.arguments.put("wifi", wifi);
        } else {
            throw new IllegalArgumentException("Required argument \"wifi\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")

    @Nullable
    public String[] getWifi() {
        return (String[]) arguments.get("wifi");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WifiListArgs that = (WifiListArgs) object;
        if (arguments.containsKey("wifi") != that.arguments.containsKey("wifi")) {
            return false;
        }
        if (!Arrays.equals(getWifi(), that.getWifi())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Arrays.hashCode returns 0 for a null array, so an instance holding null hashes to 31.
        result = 31 * result + Arrays.hashCode(getWifi());
        return result;
    }

    @Override
    public String toString() {
        // Concatenating the array prints its type-and-identity form, not its elements.
        return "WifiListFragmentArgs{"
                + "wifi=" + getWifi()
                + "}";
    }
}
