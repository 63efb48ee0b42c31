package app.di;

/**
 * Four shade states: retracted, extended, partial, unknown.
 */
public enum ShadeState {
	RETRACTED,
	EXTENDED,
	PARTIAL,
	UNKNOWN
}
