package app.di;

public final class ErrorDetails {
    public final String message;
    public final ErrorDetailsType errorType;

    // Each set bit of defaultsMask replaces the matching argument with null.
    public ErrorDetails(String message, ErrorDetailsType errorType, int defaultsMask) {
        this.message = (defaultsMask & 1) != 0 ? null : message;
        // Mask 2 keeps the message but drops the type; mask 3 nulls both.
        this.errorType = (defaultsMask & 2) != 0 ? null : errorType;
    }

    public ErrorDetails() {
        this(null, null, 3);
    }

    /**
     * Representation of error types
     */
    public enum ErrorDetailsType {
        ERROR_UNEXPECTED
    }
}
