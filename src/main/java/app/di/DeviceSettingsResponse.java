package app.di;

public final class DeviceSettingsResponse {
    /**
     * Final and set to null, so every instance prints errorType=null.
     */
    public final DeviceSettingsResponse.DeviceSettingsErrorType errorType = null;

    public String toString() {
        return "DeviceSettingsResponse(errorType=" + this.errorType + ')';
    }

    public enum DeviceSettingsErrorType {
        /**
         * Used when a request for device settings fails.
         */
        ERROR_UNEXPECTED
    }
}
