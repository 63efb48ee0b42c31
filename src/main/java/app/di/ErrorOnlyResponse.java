/*
 * Holds a result that carries nothing but an optional error type; the empty constructor leaves it
 * null.
 */
package app.di;

@SuppressWarnings("WeakerAccess")
public final class ErrorOnlyResponse {
    public enum ErrorType {ERROR_UNEXPECTED,}

    public final ErrorType errorType;

    public ErrorOnlyResponse(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorOnlyResponse() {
        this(null);
    }
}
