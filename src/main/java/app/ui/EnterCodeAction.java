/*
 * Describes navigation to the code entry destination and carries the phone number it needs as a
 * Bundle argument under the key phone. equals compares only the phone, and hashCode mixes the
 * phone with the action id.
 */
package app.ui;

import android.os.Bundle;

import app.support.AppSupport;

import com.miroro.inhome.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class EnterCodeAction implements NavDirections {
    /**
     * Argument store keyed by name; after construction it always holds a non-null phone.
     */
    public final HashMap values = new HashMap();

    /**
     * A null phone throws IllegalArgumentException, so no instance is built without one.
     */
    public EnterCodeAction(String str, AppSupport appSupport) {
        if (str != null) {
            this.values.put("phone", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
    }

    public String getPhone() {
        return (String) this.values.get("phone");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EnterCodeAction.class != obj.getClass()) {
            return false;
        }
        EnterCodeAction enterCodeAction = (EnterCodeAction) obj;
        if (this.values.containsKey("phone") != enterCodeAction.values.containsKey("phone")) {
            return false;
        }
        if (getPhone() != null) {
            return getPhone().equals(enterCodeAction.getPhone());
        }
        if (enterCodeAction.getPhone() == null) {
            return true;
        }
        return false;
    }

    /**
     * The constructor always stores phone, so the bundle always carries it.
     */
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("phone")) {
            bundle.putString("phone", (String) this.values.get("phone"));
        }
        return bundle;
    }

    public int getActionId() {
        return R.id.enterCode;
    }

    /**
     * Example: with phone hash h and action id a, the result is (31 + h) * 31 + a, wrapping on int
     * overflow.
     */
    public int hashCode() {
        return ((31 + (getPhone() != null ? getPhone().hashCode() : 0)) * 31) + getActionId();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EnterCode(actionId=");
        sb.append(getActionId());
        sb.append("){");
        sb.append("phone=");
        sb.append(getPhone());
        sb.append("}");
        return sb.toString();
    }
}
