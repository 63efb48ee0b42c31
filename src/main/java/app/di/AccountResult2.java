package app.di;

import co.evmeto.network.server.data.Account;

public final class AccountResult2 {
    public final String label;
    public final Account account;
    public final AccountResult2.AccountErrorType errorType;

    // Each set bit of the mask replaces the matching argument with null
    public AccountResult2(String label, Account account, AccountResult2.AccountErrorType errorType, int defaultsMask) {
        super();
        // Bit 1 clears label, bit 2 account and bit 4 errorType; mask 5 keeps only account.
        this.label = (defaultsMask & 1) != 0 ? null : label;
        this.account = (defaultsMask & 2) != 0 ? null : account;
        this.errorType = (defaultsMask & 4) != 0 ? null : errorType;
    }

    public AccountResult2() {
        // Mask 7 sets all three bits, so every field is null.
        this(null, null, null, 7);
    }

    public enum AccountErrorType {
        /**
         * Used when an account is requested, but could not be loaded.
         */
        ERROR_UNEXPECTED,

        /**
         * Used when an account is not successfully recovered.
         */
        ERROR_CANNOT_RECOVER,

        /**
         * Used when account serialization fails.
         */
        ERROR_SERIALIZATION
    }
}
