package app.di;

import co.evmeto.network.server.data.Account;

public final class AccountData {
    public final String accountName;
    public final Account account;
    public final AccountErrorType errorType;

    // Each set bit of defaultsMask replaces the matching argument with null.
    public AccountData(String accountName, Account account, AccountErrorType errorType, int defaultsMask) {
        // Bits 1, 2 and 4 null out accountName, account and errorType; e.g. mask 5 keeps only
        // account.
        this.accountName = (defaultsMask & 1) != 0 ? null : accountName;
        this.account = (defaultsMask & 2) != 0 ? null : account;
        this.errorType = (defaultsMask & 4) != 0 ? null : errorType;
    }

    public AccountData() {
        // Mask 7 sets all three bits, so every field is null.
        this(null, null, null, 7);
    }

    /**
     * Represents possible error types
     */
    public enum AccountErrorType {
        ERROR_UNEXPECTED,

        // A failure to serialize object
        ERROR_SERIALIZATION
    }
}
