package app.config2;

import com.heapanalytics.android.config.GradleBooleanConfigValue;

import java.util.Collections;
import java.util.Map;

/**
 * Heap's settings for this app, whatever their source (the build's data file or the app's
 * resources).
 */
public abstract class DescriptorHolder {
    public abstract String getBuildFlavor();

    public abstract String getBuildConfigPkgName();

    public abstract boolean isDebugBuild();

    public abstract boolean isCaptureAdvertiserId();

    public abstract GradleBooleanConfigValue getCaptureAndroidId();

    public abstract boolean isCaptureEnabled();

    public abstract String getLibraryVersion();

    public abstract boolean isTextCaptureDisabled();

    /**
     * Named settings that replace Heap's defaults (such as its endpoints); neither source, the
     * build's data file or the app's resources, holds any.
     */
    public Map<String, String> getDescriptor() {
        return Collections.emptyMap();
    }
}
