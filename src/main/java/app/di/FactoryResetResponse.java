/*
 * Holds an optional FactoryResetError. toString reports success when the error is null and shows
 * the error type otherwise.
 */
package app.di;

import app.core.SettingsHelper;

public final class FactoryResetResponse {
    public final FactoryResetError error = null;

    @Override
    public String toString() {
        return error == null ? "FactoryResetResponse(success)"
                : SettingsHelper.startBuilder("FactoryResetResponse(errorType=").append(error).append(')').toString();
    }

    public enum FactoryResetError {
        ERROR_UNEXPECTED;

        FactoryResetError() {
        }
    }
}
