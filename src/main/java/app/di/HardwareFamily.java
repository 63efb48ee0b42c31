package app.di;

/**
 * Five hardware families; DeviceInfo parcels one by its constant name.
 */
public enum HardwareFamily {
	UNKNOWN,
	APOLLO,
	GEMINI,
	LINUS,
	JUNO
}
