/*
 * Holds an Android Context and throws NullPointerException from the constructor when given null.
 */
package app.camera4;

import android.content.Context;

import java.util.Objects;

public class DeviceManager {
    public Context context;

    public DeviceManager(Context context) {
        this.context = context;
        Objects.requireNonNull(context, "Device manager cannot be null!");
    }
}
