package app.di;

import co.evmeto.network.server.data.Account;

public final class AccountResult {
	public final Account account;
	public final AccountError error;

	// Each set bit in defaults leaves the matching field null
	public AccountResult(Account account, AccountError error, int defaults) {
		this.account = (defaults & 1) != 0 ? null : account;
		this.error = (defaults & 2) != 0 ? null : error;
	}

	public enum AccountError {
		ERROR_UNEXPECTED,
		ERROR_SERIALIZATION
	}

	/**
	 * A defaults value of 3 sets both bits, so account and error both stay null.
	 */
	public AccountResult() {
		this(null, null, 3);
	}
}
