package app.di;

/**
 * Five key kinds: owning, two key-exchange forms, encrypted, unencrypted.
 */
public enum KeyType {
	OWNING,
	USER_KEY_EXCHANGE,
	ADMIN_KEY_EXCHANGE,
	ENCRYPTED,
	UNENCRYPTED
}
