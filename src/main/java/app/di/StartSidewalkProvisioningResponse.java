/*
 * Response whose errorType is initialised to null and never reassigned, so toString returns the
 * success text.
 */
package app.di;

import app.core.SettingsHelper;

public final class StartSidewalkProvisioningResponse {
    public final StartSidewalkProvisioningError errorType = null;

    @Override
    public String toString() {
        return this.errorType == null ? "StartSidewalkProvisioningResponse(success)" : SettingsHelper.startBuilder("StartSidewalkProvisioningResponse(errorType=").append(this.errorType).append(')').toString();
    }

    public enum StartSidewalkProvisioningError {
        ERROR_UNEXPECTED
    }
}
