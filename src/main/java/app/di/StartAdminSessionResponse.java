/*
 * Both fields are final and set to null where they are declared, so every instance has no device
 * UUID and no error, and toString takes its first branch.
 */
package app.di;

import java.util.UUID;

public final class StartAdminSessionResponse {
    public enum ErrorType {ERROR_UNEXPECTED, }

    public final UUID deviceUuid = null;
    public final ErrorType errorType = null;

    @Override
    public String toString() {
        if (errorType == null) return "StartAdminSessionResponse(deviceUuid=" + deviceUuid + ')';
        else return "StartAdminSessionResponse(errorType=" + errorType + ')';
    }
}
