package app.di;

/**
 * Fifteen lock source constants, ordered from Unknown through Keypad.
 */
public enum LockSource2 {
	Unknown,
	Manual,
	BLE,
	HomeKit,
	Console,
	AutoLock,
	Internal,
	ApproachToUnlock,
	NFC,
	Weave,
	Touch,
	Sidewalk,
	Ring,
	Alexa,
	Keypad
}
