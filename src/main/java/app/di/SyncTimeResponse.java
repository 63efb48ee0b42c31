/*
 * Holds an optional SyncTimeError. The no-argument constructor passes null, which toString reports
 * as success; any other value is printed as the error.
 */
package app.di;

import app.core.SettingsHelper;

public final class SyncTimeResponse {

    public final SyncTimeError errorType;

    public SyncTimeResponse() {
        this((SyncTimeError) null);
    }

    @Override
    public String toString() {
        return this.errorType == null ? "SyncTimeResponse(success)" : SettingsHelper.startBuilder("SyncTimeResponse(errorType=").append(this.errorType).append(')').toString();
    }

    public SyncTimeResponse(SyncTimeError syncTimeError) {
        this.errorType = syncTimeError;
    }

    public enum SyncTimeError {
        ERROR_UNEXPECTED
    }
}
