/*
 * Carries an optional error: the no-argument constructor leaves errorType null and the other sets
 * it.
 */
package app.di;

public final class ErrorOnlyResponse2 {
    public final ErrorOnlyError errorType;

    public ErrorOnlyResponse2() {
        this.errorType = null;
    }

    public ErrorOnlyResponse2(ErrorOnlyError errorType) {
        this.errorType = errorType;
    }

    public enum ErrorOnlyError {
        ERROR_UNEXPECTED
    }
}
