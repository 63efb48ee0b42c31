/*
 * Carries an optional error: the no-argument constructor leaves errorType null and the
 * one-argument constructor sets it.
 */
package app.di;

public final class ErrorOnlyResponse22 {
    public final ErrorOnlyError2 errorType;

    public ErrorOnlyResponse22() {
        this.errorType = null;
    }

    public ErrorOnlyResponse22(ErrorOnlyError2 eventError) {
        this.errorType = eventError;
    }

    public enum ErrorOnlyError2 {
        ERROR_UNEXPECTED
    }
}
