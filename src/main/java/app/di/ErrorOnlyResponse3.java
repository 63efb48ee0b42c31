/*
 * Carries an optional error: the no-argument constructor leaves errorType null and the
 * one-argument constructor sets it.
 */
package app.di;

public final class ErrorOnlyResponse3 {
    public final ErrorOnlyError3 errorType;

    public ErrorOnlyResponse3() {
        this.errorType = null;
    }

    public ErrorOnlyResponse3(ErrorOnlyError3 eventError) {
        this.errorType = eventError;
    }

    public enum ErrorOnlyError3 {
        ERROR_UNEXPECTED
    }
}
