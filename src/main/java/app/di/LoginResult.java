package app.di;

public final class LoginResult {
    public final String message;
    public final LoginResult.LoginErrorType errorType;

    public LoginResult(String message, LoginResult.LoginErrorType errorType) {
        super();
        this.message = message;
        this.errorType = errorType;
    }

    // Each set bit of the mask replaces the matching argument with null
    public LoginResult(String message, LoginResult.LoginErrorType errorType, int defaultsMask) {
        super();
        // Bit 1 clears message and bit 2 clears errorType; mask 2 keeps only message.
        this.message = (defaultsMask & 1) != 0 ? null : message;
        this.errorType = (defaultsMask & 2) != 0 ? null : errorType;
    }

    public LoginResult() {
        // Gives the same nulls as mask 3 on the three-argument constructor.
        this(null, null);
    }

    public enum LoginErrorType {
        /**
         * Used when a login fails.
         */
        ERROR_UNEXPECTED,

        /**
         * Used when logging in is not possible.
         */
        ERROR_CANNOT_LOGIN
    }
}
