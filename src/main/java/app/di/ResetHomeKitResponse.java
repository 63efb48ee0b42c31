/*
 * Reports the result of a HomeKit reset; a null errorType prints as success, anything else as the
 * error.
 */
package app.di;

public final class ResetHomeKitResponse {
    public final ResetHomeKitResponse.ResetHomeKitErrorType errorType = null;

    public String toString() {
        return (this.errorType == null) ? "ResetHomeKitResponse(success)" : ("ResetHomeKitResponse(errorType=" + this.errorType + ')');
    }

    public enum ResetHomeKitErrorType {
        /**
         * Used when a reset home kit fails.
         */
        ERROR_UNEXPECTED
    }
}
