/*
 * Holds an optional error, a serial number and a byte payload, and describes them as text.
 */
package app.di;

import app.core.SettingsHelper;

public final class GetDeviceInfoResponse {
    public final DeviceInfoError error = null;
    
    public final String serialNumber = null;
    
    public final byte[] payload = null;

    @Override
    public String toString() {
        String result;
        // Without an error, prints the serial number and the payload's length instead of its
        // bytes. A 16-byte array prints payloadSize=16, and a null payload prints null. With an
        // error, prints only the error type.
        if (error == null) {
            StringBuilder builder = SettingsHelper.startBuilder("GetDeviceInfoResponse(serialNumber=").append((Object) serialNumber)
                    .append(", payloadSize=");
            byte[] payload = this.payload;
            result = builder.append(payload == null ? null : Integer.valueOf(payload.length)).append(')').toString();
        } else {
            result = SettingsHelper.startBuilder("GetDeviceInfoResponse(errorType=").append(error).append(')').toString();
        }
        return result;
    }

    public enum DeviceInfoError {
        ERROR_UNEXPECTED;

        DeviceInfoError() {
        }
    }
}
