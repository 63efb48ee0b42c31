package app.di;

/**
 * Indicates status of the response
 */
public final class ResponseStatus {
    public final boolean hasError;
    public final ResponseErrorType errorType;

    /**
     * @param hasError     The status of the response
     * @param errorType    The error type, if any
     * @param defaultsMask Each set bit replaces the matching argument with its default
     */
    public ResponseStatus(boolean hasError, ResponseErrorType errorType, int defaultsMask) {
        // Only bits 1 and 2 are read; higher bits are ignored.
        this.hasError = (defaultsMask & 1) != 0 ? false : hasError;
        this.errorType = (defaultsMask & 2) != 0 ? null : errorType;
    }

    public ResponseStatus() {
        // Mask 3 gives hasError false and errorType null.
        this(false, null, 3);
    }

    /**
     * @return one-line printable format of the response
     */
    @Override
    public String toString() {
        // A null errorType prints as null, e.g. "has error null response status false" for the
        // default instance.
        return "has error " + (errorType == null ? null : errorType.name()) + " response status " + hasError;
    }

    /**
     * Represents possible error types
     */
    public enum ResponseErrorType {
        ERROR_UNEXPECTED
    }
}
