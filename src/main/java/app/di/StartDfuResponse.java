/*
 * Holds an optional error; toString reports success when it is null and the error otherwise.
 */
package app.di;

import app.core.SettingsHelper;

public final class StartDfuResponse {
    public final StartDfuError errorType;

    @Override
    public String toString() {
        return this.errorType == null ? "StartDfuResponse(success)" : SettingsHelper.startBuilder("StartDfuResponse(errorType=").append(this.errorType).append(')').toString();
    }

    public StartDfuResponse(StartDfuError error) {
        this.errorType = error;
    }

    /**
     * Bit 2 clears error, so the no-argument constructor's mask of 3 leaves errorType null.
     */
    public StartDfuResponse(Object deviceInfo, StartDfuError error, int defaultConstructorMarker) {
        if ((defaultConstructorMarker & 2) != 0) {
            error = null;
        }

        this.errorType = error;
    }

    public StartDfuResponse() {
        this((Object) null, (StartDfuError) null, 3);
    }

    public enum StartDfuError {
        ERROR_UNEXPECTED,
        ERROR_FAILED_TO_CONFIGURE_BLE
    }
}
