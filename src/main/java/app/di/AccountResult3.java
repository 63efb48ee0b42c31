/*
 * Holds the outcome of an account request: an Account or an ErrorType, where each field is left
 * null when its bit is set in the defaults mask.
 */
package app.di;

import co.evmeto.network.server.data.Account;

public final class AccountResult3 {
    public enum ErrorType {ERROR_UNEXPECTED, ERROR_SERIALIZATION,}

    public final Account account;
    public final ErrorType errorType;

    // Each set bit in defaults leaves the matching argument at null.
    public AccountResult3(
            Account account,
            ErrorType errorType,
            int defaults) {
        this.account = (defaults & 1) != 0 ? null : account;
        this.errorType = (defaults & 2) != 0 ? null : errorType;
    }

    /**
     * Mask 3 sets both bits, so both fields start null.
     */
    public AccountResult3() {
        this(
                null,
                null,
                3
        );
    }
}
