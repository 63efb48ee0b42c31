// Stand-in for Play asset delivery's component switch under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// gives an app component the enabled state, when it has another.
package deps;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class ComponentStates {
    private ComponentStates() {
    }

    public static void setEnabledSetting(PackageManager packageManager, ComponentName component, int state) {
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }
}
