/*
 * Holds an optional ProvisioningError. toString reports success when it is null and the error type
 * otherwise, under the FinishSidewalkProvisioningResponse label.
 */
package app.di;

import app.core.SettingsHelper;

public final class SidewalkProvisioningResponse {
    public final ProvisioningError error = null;

    @Override
    public String toString() {
        return error == null ? "FinishSidewalkProvisioningResponse(success)"
                : SettingsHelper.startBuilder("FinishSidewalkProvisioningResponse(errorType=").append(error).append(')').toString();
    }

    public enum ProvisioningError {
        ERROR_UNEXPECTED;

        ProvisioningError() {
        }
    }
}
