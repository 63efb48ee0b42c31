/*
 * Reads the navigation arguments for the non-member screen out of a Bundle. fromBundle requires a
 * non-null "userProfile" entry and throws IllegalArgumentException when it is missing or null, or
 * UnsupportedOperationException when the profile class can be neither parcelled nor serialized.
 * The profile is kept in a map that backs the getter, equals, hashCode and toString.
 */
package app.inhome;

import android.os.Bundle;
import android.os.Parcelable;

import com.miroro.inhome.data.models.UserProfile;

import app.core.ConfigUtils;
import app.core.SettingsHelper;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Non-member fragment args.
 */

public class NonMemberFragmentArgs implements NavArgs {

    /**
     * Empty when built with the public constructor; only fromBundle fills it.
     */
    public final HashMap args = new HashMap();

    public NonMemberFragmentArgs() {
    }

    public static NonMemberFragmentArgs fromBundle(Bundle bundle) {
        NonMemberFragmentArgs __result = new NonMemberFragmentArgs();
        // Sets the app's class loader so the Bundle can rebuild a UserProfile from its stored
        // form; without it, unparcelling a custom type can fail.
        bundle.setClassLoader(NonMemberFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("userProfile")) {
            // A class-level check, made before the value is read.
            if (!Parcelable.class.isAssignableFrom(UserProfile.class) &&
                    !Serializable.class.isAssignableFrom(UserProfile.class)) {
                throw new UnsupportedOperationException(ConfigUtils.appendClassName(UserProfile.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            UserProfile userProfile = (UserProfile) bundle.get("userProfile");
            // A key that is present but holds null is rejected here, separately from the
            // missing-key case below.
            if (userProfile == null) {
                throw new IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value.");
            }
            __result.args.put("userProfile", userProfile);
        } else {
            throw new IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public UserProfile getUserProfile() {
        return (UserProfile) args.get("userProfile");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NonMemberFragmentArgs that = (NonMemberFragmentArgs) object;
        if (args.containsKey("userProfile") != that.args.containsKey("userProfile")) {
            return false;
        }
        if (getUserProfile() != null ? !getUserProfile().equals(that.getUserProfile()) : that.getUserProfile() != null) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        int result = 1;
        // Example: a profile hash of 5 gives 31 * 1 + 5 = 36; a null profile gives 31.
        result = 31 * result + (getUserProfile() != null ? getUserProfile().hashCode() : 0);
        return result;
    }
    @Override
    public String toString() {
        return SettingsHelper.startBuilder("NonMemberFragmentArgs{userProfile=")
                .append(getUserProfile())
                .append("}")
                .toString();
    }
}
