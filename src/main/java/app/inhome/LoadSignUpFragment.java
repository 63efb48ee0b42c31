/*
 * Describes a navigation action that carries a required user profile. The constructor rejects a
 * null profile and stores it in a name-keyed map; getArguments copies it into a Bundle, choosing
 * Parcelable or Serializable storage from the profile class's type. equals and hashCode compare
 * the profile and the action id, and that id is the same resource constant for every instance.
 */
package app.inhome;

import android.os.Bundle;
import android.os.Parcelable;

import com.miroro.inhome.R;
import com.miroro.inhome.data.models.UserProfile;

import app.core.ConfigUtils;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class LoadSignUpFragment implements NavDirections {
    /**
     * Keyed by argument name; the constructor writes the single "userProfile" entry.
     */
    public final HashMap args = new HashMap();

    public LoadSignUpFragment(UserProfile userProfile) {
        if (userProfile == null) {
            throw new IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value.");
        }
        this.args.put("userProfile", userProfile);
    }

    @Override
    public int getActionId() {
        // Every instance returns this same id, so two instances differ only by profile.
        return R.id.loadSignUpFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (args.containsKey("userProfile")) {
            UserProfile userProfile = (UserProfile) args.get("userProfile");
            // The check is on the class rather than on the value; a null value is also sent
            // through putParcelable. Through the constructor alone the stored value cannot be
            // null.
            if (Parcelable.class.isAssignableFrom(UserProfile.class) ||
                    userProfile == null) {
                __result.putParcelable("userProfile", Parcelable.class.cast(userProfile));
            } else if (Serializable.class.isAssignableFrom(UserProfile.class)) {
                __result.putSerializable("userProfile", Serializable.class.cast(userProfile));
            } else {
                // Reached only when the class is neither Parcelable nor Serializable.
                throw new UnsupportedOperationException(ConfigUtils.appendClassName(UserProfile.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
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
        LoadSignUpFragment that = (LoadSignUpFragment) object;
        if (args.containsKey("userProfile") != that.args.containsKey("userProfile")) {
            return false;
        }
        // Null-safe comparison: two null profiles count as equal, and one null against one
        // non-null does not.
        if (getUserProfile() != null ? !getUserProfile().equals(that.getUserProfile()) : that.getUserProfile() != null) {
            return false;
        }
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a profile hash of 5 and an action id of 7 give 31 * 1 + 5 = 36, then 36 * 31 +
        // 7 = 1123; a null profile contributes 0.
        result = 31 * result + (getUserProfile() != null ? getUserProfile().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return ConfigUtils.concatIntString("LoadSignUpFragment(actionId=", R.id.loadSignUpFragment, "){userProfile=")
                + getUserProfile()
                + "}";
    }
}
