/*
 * Describes navigation to the destination R.id.loadPasswordFragment and carries a required ssid.
 * The constructor rejects a null ssid and stores it in the arguments map. getArguments copies the
 * map into a new Bundle on each call. equals compares only the ssid, while hashCode also mixes in
 * the action id.
 */
package app.wifi;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.miroro.inhome.R;

import java.util.HashMap;

public class LoadPasswordAction implements NavDirections {

    public LoadPasswordAction(String ssid, Object clientLocations) {
        if (ssid == null) {
            throw new IllegalArgumentException("Argument \"ssid\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("ssid", ssid);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Because of the key check, getArguments returns an empty Bundle when the map holds no
        // ssid, rather than putting a null string.
        if (this.arguments.containsKey("ssid")) {
            String ssid = (String) this.arguments.get("ssid");
            __result.putString("ssid", ssid);
        }
        return __result;
    }

    public final HashMap arguments = new HashMap();

    @Override
    public int getActionId() {
        return R.id.loadPasswordFragment;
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
        LoadPasswordAction that = (LoadPasswordAction) object;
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
        result = 31 * result + (getSsid() != null ? getSsid().hashCode() : 0);
        // The action id is folded in after the ssid, giving 31 * (31 + ssid.hashCode()) + id.
        // equals can leave the id out because every instance of this class returns the same id.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "LoadPasswordFragment(actionId=" + getActionId() + "){"
                + "ssid=" + getSsid()
                + "}";
    }
}
