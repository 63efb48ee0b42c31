package app.di;

public final class EnableSidewalkResponse {
    /**
     * Null when enabling succeeded, in which case the success form is printed.
     */
    public final EnableSidewalkResponse.EnableSidewalkErrorType errorType;

    public EnableSidewalkResponse() {
        this(null);
    }

    public EnableSidewalkResponse(EnableSidewalkResponse.EnableSidewalkErrorType errorType) {
        this.errorType = errorType;
    }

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
