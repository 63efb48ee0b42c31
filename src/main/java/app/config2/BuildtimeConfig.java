/*
 * Exposes the build settings held in one AppData message, which the constructor gets by handing
 * the input stream to AppData.E and then keeps. Each DescriptorHolder getter reads that stored
 * message rather than the stream, so the stream is consumed only once.
 */
package app.config2;

import com.heapanalytics.android.buildtime.BuildtimeDataProtos$AppData;
import com.heapanalytics.android.config.GradleBooleanConfigValue;

import java.io.InputStream;

public class BuildtimeConfig extends DescriptorHolder {
    public final BuildtimeDataProtos$AppData appData;

    public BuildtimeConfig(InputStream input) {
        this.appData = BuildtimeDataProtos$AppData.E(input);
    }

    @Override
    public String getBuildFlavor() {
        // Returns null, not an empty string, whenever C() is false, so callers must null-check the
        // flavor.
        if (this.appData.C()) {
            return this.appData.u().getValue();
        }
        return null;
    }

    @Override
    public String getBuildConfigPkgName() {
        return this.appData.v();
    }

    @Override
    public boolean isDebugBuild() {
        return this.appData.B();
    }

    @Override
    public boolean isCaptureAdvertiserId() {
        return this.appData.w();
    }

    @Override
    public GradleBooleanConfigValue getCaptureAndroidId() {
        // This is a three-state result: UNSET when D() is false, so an absent setting stays
        // distinct from an explicit false; otherwise x() decides between TRUE and FALSE.
        if (!this.appData.D()) {
            return GradleBooleanConfigValue.UNSET;
        }
        if (this.appData.x().getValue()) {
            return GradleBooleanConfigValue.TRUE;
        }
        return GradleBooleanConfigValue.FALSE;
    }

    @Override
    public boolean isCaptureEnabled() {
        return this.appData.z();
    }

    @Override
    public String getLibraryVersion() {
        return this.appData.A();
    }

    @Override
    public boolean isTextCaptureDisabled() {
        return this.appData.y();
    }
}
