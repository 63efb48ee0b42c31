package app.di;

public final class TokenResult {
    public final String token;
    public final TokenResult.TokenErrorType errorType;

    // Each set bit of the mask replaces the matching argument with null
    public TokenResult(String token, TokenResult.TokenErrorType errorType, int defaultsMask) {
        super();
        this.token = (defaultsMask & 1) != 0 ? null : token;
        this.errorType = (defaultsMask & 2) != 0 ? null : errorType;
    }

    public TokenResult() {
        // Mask 3 sets bits 1 and 2, so token and errorType both end up null.
        this(null, null, 3);
    }

    public enum TokenErrorType {
        /**
         * Used when a token is unable to be provided.
         */
        ERROR_UNEXPECTED
    }
}
