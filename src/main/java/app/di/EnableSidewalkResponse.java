package app.di;

public final class EnableSidewalkResponse {
    /**
     * Final and initialized to null, so every instance prints the success form.
     */
    public final EnableSidewalkResponse.EnableSidewalkErrorType errorType = null;

    public String toString() {
        return (errorType == null) ? "EnableSidewalkResponse(success)" : ("EnableSidewalkResponse(errorType=" + errorType + ')');
    }

    public enum EnableSidewalkErrorType {
        /**
         * Used when enabling sidewalk fails.
         */
        ERROR_UNEXPECTED,

        /**
         * Used when a device does not support sidewalk.
         */
        ERROR_NOT_SUPPORTED
    }
}
