/*
 * Reports the result of a sidewalk reset; toString prints the success form when errorType is null,
 * otherwise the error.
 */
package app.di;

public final class ResetSidewalkResponse {
    public final ResetSidewalkResponse.ResetSidewalkErrorType errorType = null;

    public String toString() {
        return (this.errorType == null) ? "ResetSidewalkResponse(success)" : ("ResetSidewalkResponse(errorType=" + this.errorType + ')');
    }

    public enum ResetSidewalkErrorType {
        /**
         * Used when a reset sidewalk fails.
         */
        ERROR_UNEXPECTED
    }
}
