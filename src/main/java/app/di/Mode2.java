package app.di;

/**
 * Five modes: None, then M1 through M4 in ordinal order.
 */
public enum Mode2 {
	None,
	M1,
	M2,
	M3,
	M4
}
