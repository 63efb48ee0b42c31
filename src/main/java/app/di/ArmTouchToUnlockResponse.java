/*
 * Holds either an armed flag or an error type, both nullable. toString prints the error when it is
 * set and the flag otherwise.
 */
package app.di;

import app.core.SettingsHelper;

public final class ArmTouchToUnlockResponse {
    public final Boolean armed;

    public final ArmTouchToUnlockError errorType;

    @Override
    public String toString() {
        // errorType takes priority, so a response with both fields null prints armed=null.
        return (this.errorType == null) ? SettingsHelper.startBuilder("ArmTouchToUnlockResponse(armed=").append(this.armed).append(')').toString() : SettingsHelper.startBuilder("ArmTouchToUnlockResponse(errorType=").append(this.errorType).append(')').toString();
    }

    // set bits in the mask replace the matching argument with null
    public ArmTouchToUnlockResponse(Boolean armed, ArmTouchToUnlockError armTouchToUnlockError, int defaultConstructorMarker) {
        armed = (defaultConstructorMarker & 1) != 0 ? null : armed;
        armTouchToUnlockError = (defaultConstructorMarker & 2) != 0 ? null : armTouchToUnlockError;
        this.armed = armed;
        this.errorType = armTouchToUnlockError;
    }

    public ArmTouchToUnlockResponse() {
        // Mask 3 sets both bits, so both fields end up null.
        this((Boolean) null, (ArmTouchToUnlockError) null, 3);
    }

    public enum ArmTouchToUnlockError {
        ERROR_NOT_SUPPORTED,
        ERROR_UNEXPECTED
    }
}
