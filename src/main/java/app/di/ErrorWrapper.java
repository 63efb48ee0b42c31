/*
 * Wraps one optional ErrorType; the no-argument constructor leaves it null.
 */
package app.di;

public final class ErrorWrapper {

    public final ErrorType error;

    public enum ErrorType {
        ERROR_UNEXPECTED,
    }

    public ErrorWrapper() {
        this(null);
    }

    public ErrorWrapper(ErrorType error) {
        this.error = error;
    }
}
