package app.di;

import co.evmeto.network.server.data.Account;

public final class AccountOutcome {
    public final Account account;
    public final AccountOutcome.AccountOutcomeErrorType errorType;

    // Each set bit of the mask replaces the matching argument with null
    public AccountOutcome(Account account, AccountOutcome.AccountOutcomeErrorType errorType, int defaultsMask) {
        super();
        // Bit 1 clears account and bit 2 clears errorType; mask 1 keeps only errorType.
        this.account = (defaultsMask & 1) != 0 ? null : account;
        this.errorType = (defaultsMask & 2) != 0 ? null : errorType;
    }

    public AccountOutcome() {
        // Mask 3 leaves both account and errorType null.
        this(null, null, 3);
    }

    public enum AccountOutcomeErrorType {
        /**
         * Used when an account is requested, but could not be loaded.
         */
        ERROR_UNEXPECTED,

        /**
         * Used when account deserialization fails.
         */
        ERROR_SERIALIZATION
    }
}
