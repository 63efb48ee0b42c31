/*
 * Supplies the DescriptorHolder settings from the app package's Android resources, looking each
 * one up by name once in the constructor and caching it in a public field. A missing string
 * resource becomes null, a missing bool becomes false, and captureAndroidId keeps a separate UNSET
 * state. Flavor, debug build and capture enabled are fixed at null, false and false, and no
 * resource is consulted for them.
 */
package app.config2;

import android.content.Context;

import com.heapanalytics.android.config.GradleBooleanConfigValue;

public class ResourceConfig extends DescriptorHolder {
    public String buildConfigPkgName;
    public boolean captureAdvertiserId;
    public GradleBooleanConfigValue captureAndroidId;
    public boolean disableTextCapture;
    public String libraryVersion;

    public ResourceConfig(Context context) {
        this.buildConfigPkgName = getStringResource(context, "com.heapanalytics.android.buildConfigPkgName");
        this.captureAdvertiserId = getBoolResource(context, "com.heapanalytics.android.captureAdvertiserId");
        // This lookup is done inline instead of through getBoolResource, because that helper folds
        // a missing resource into false and would lose the UNSET case.
        int id = context.getResources().getIdentifier("com.heapanalytics.android.captureAndroidId", "bool", context.getPackageName());
        // getIdentifier returns 0 when no bool of that name exists. For example, a missing
        // resource gives UNSET, a resource set to true gives TRUE, and one set to false gives
        // FALSE.
        this.captureAndroidId = id == 0 ? GradleBooleanConfigValue.UNSET : context.getResources().getBoolean(id) ? GradleBooleanConfigValue.TRUE : GradleBooleanConfigValue.FALSE;
        this.libraryVersion = getStringResource(context, "com.heapanalytics.android.libraryVersion");
        this.disableTextCapture = getBoolResource(context, "com.heapanalytics.android.disableTextCapture");
    }

    @Override
    public String getBuildFlavor() {
        return null;
    }

    @Override
    public String getBuildConfigPkgName() {
        return this.buildConfigPkgName;
    }

    @Override
    public boolean isDebugBuild() {
        // This is always false here, whatever resources the app defines.
        return false;
    }

    @Override
    public boolean isCaptureAdvertiserId() {
        return this.captureAdvertiserId;
    }

    @Override
    public GradleBooleanConfigValue getCaptureAndroidId() {
        return this.captureAndroidId;
    }

    @Override
    public boolean isCaptureEnabled() {
        // This is always false, so resource-based configuration never turns capture on by itself.
        return false;
    }

    @Override
    public String getLibraryVersion() {
        return this.libraryVersion;
    }

    @Override
    public boolean isTextCaptureDisabled() {
        return this.disableTextCapture;
    }

    /**
     * Returns false both when the resource is missing (id 0) and when it is set to false. The &&
     * short-circuit keeps getBoolean from being called with id 0.
     */
    public static boolean getBoolResource(Context context, String resourceName) {
        int id = context.getResources().getIdentifier(resourceName, "bool", context.getPackageName());
        return id != 0 && context.getResources().getBoolean(id);
    }

    /**
     * Returns null when the app package has no string resource of that name. An existing resource
     * whose value is empty is returned as given.
     */
    public static String getStringResource(Context context, String resourceName) {
        int id = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return context.getResources().getString(id);
    }
}
