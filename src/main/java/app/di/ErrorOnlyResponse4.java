/*
 * Carries an optional error: the no-argument constructor leaves errorType null and the
 * one-argument constructor sets it.
 */
package app.di;

public final class ErrorOnlyResponse4 {
    public final ErrorOnlyError4 errorType;

    public ErrorOnlyResponse4() {
        this.errorType = null;
    }

    public ErrorOnlyResponse4(ErrorOnlyError4 errorEvent) {
        this.errorType = errorEvent;
    }

    public enum ErrorOnlyError4 {
        ERROR_UNEXPECTED
    }
}
