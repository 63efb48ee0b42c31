package app.di;

/**
 * Nine result codes, with Success first and Unknown last.
 */
public enum ResultCode {
	Success,
	Timeout,
	Stall,
	InternalError,
	AlreadyThere,
	BatteryVoltageDrooped,
	InvalidInstall,
	BatteryCriticallyLow,
	Unknown
}
