/*
 * Holds either an error type or a telemetry byte array, set through a bitmask constructor.
 * toString prints the error when it is present and otherwise only the data length.
 */
package app.di;

import app.core.SettingsHelper;

public final class GetTelemetryResponse {
    public final GetTelemetryError errorType;

    public final byte[] data;

    @Override
    public String toString() {
        if (this.errorType == null) {
            StringBuilder builder = SettingsHelper.startBuilder("GetTelemetryResponse(dataSize=");
            byte[] data = this.data;
            // Prints the array length, not its bytes; a null array prints null.
            return builder.append(data != null ? data.length : null).append(')').toString();
        } else {
            return SettingsHelper.startBuilder("GetTelemetryResponse(errorType=").append(this.errorType).append(')').toString();
        }
    }

    // set bits in the mask replace the matching argument with null
    public GetTelemetryResponse(GetTelemetryError getTelemetryError, byte[] datasizing, int defaultConstructorMarker) {
        getTelemetryError = (defaultConstructorMarker & 1) != 0 ? null : getTelemetryError;
        datasizing = (defaultConstructorMarker & 2) != 0 ? null : datasizing;
        this.errorType = getTelemetryError;
        this.data = datasizing;
    }

    public GetTelemetryResponse() {
        // Mask 3 sets both bits, so both fields end up null.
        this((GetTelemetryError) null, (byte[]) null, 3);
    }

    public enum GetTelemetryError {
        ERROR_UNEXPECTED,
        ERROR_NO_TELEMETRY
    }
}
