/*
 * Bundles what a firmware update needs: the target version, the parts to update, and the firmware
 * and init bytes.
 */
package app.di;

import java.util.Set;

public final class StartDfuRequest {
    @SuppressWarnings({"WeakerAccess", "unused"})
    public enum UpdateType {
        UPDATE_APP,
        UPDATE_SOFT_DEVICE,
        UPDATE_BOOT_LOADER,
    }

    public final VersionInfo targetVersion;
    public final Set<UpdateType> updateTypes;
    public final byte[] firmwareData;
    public final byte[] initData;

    public StartDfuRequest(
            VersionInfo targetVersion,
            Set<? extends UpdateType> updateTypes,
            byte[] firmwareData,
            byte[] initData) {
        this.targetVersion = targetVersion;
        // The cast only widens the generic type and keeps the caller's set object.
        this.updateTypes = (Set<UpdateType>) updateTypes;
        this.firmwareData = firmwareData;
        this.initData = initData;
    }

    /**
     * Prints only the target version, leaving the set and both byte arrays out of the text.
     */
    @Override
    public String toString() {
        return "StartDfuRequest(" +
                "targetVersion=" + this.targetVersion +
                ')';
    }
}
