/*
 * Holds app and bootloader VersionInfo values or an error type, all nullable. toString prints only
 * the error when it is set, and otherwise both versions.
 */
package app.di;

import app.core.SettingsHelper;

public final class GetVersionInfoResponse {
    public final VersionInfo appVersion;
    public final VersionInfo bootloaderVersion;
    public final GetVersionInfoError errorType;

    // set bits in the mask replace the matching argument with null
    public GetVersionInfoResponse(VersionInfo appVersion, VersionInfo bootloaderVersion, GetVersionInfoError version, int defaultConstructorMarker) {
        // Bit 1 clears appVersion, bit 2 clears bootloaderVersion and bit 4 clears the error. For
        // example, mask 5 keeps only bootloaderVersion.
        if ((defaultConstructorMarker & 1) != 0) {
            appVersion = null;
        }

        if ((defaultConstructorMarker & 2) != 0) {
            bootloaderVersion = null;
        }

        if ((defaultConstructorMarker & 4) != 0) {
            version = null;
        }

        this.appVersion = appVersion;
        this.bootloaderVersion = bootloaderVersion;
        this.errorType = version;
    }

    @Override
    public String toString() {
        return (this.errorType == null) ?
                SettingsHelper.startBuilder("GetVersionInfoResponse(appVersion=").append(this.appVersion).append(", bootloaderVersion=").append(this.bootloaderVersion).append(')').toString() : SettingsHelper.startBuilder("GetVersionInfoResponse(errorType=").append(this.errorType).append(')').toString();
    }

    public GetVersionInfoResponse() {
        // Mask 7 sets all three bits, so every field is null.
        this((VersionInfo) null, (VersionInfo) null, (GetVersionInfoError) null, 7);
    }

    public enum GetVersionInfoError {
        ERROR_UNEXPECTED
    }
}
