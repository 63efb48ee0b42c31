/*
 * Reports a bolt calibration outcome, either a threshold in milli-g or an error type; toString
 * shows the error when one is set and otherwise the threshold.
 */
package app.di;

public final class CalibrateBoltResponse {
	public final Short thresholdMilliG;
	public final CalibrateError errorType;

	public CalibrateBoltResponse(Short thresholdMilliG, CalibrateError errorType) {
		this.thresholdMilliG = thresholdMilliG;
		this.errorType = errorType;
	}

	@Override
	public String toString() {
		return (errorType == null)
			? "CalibrateBoltResponse(thresholdMilliG=" + thresholdMilliG + ')'
			: "CalibrateBoltResponse(errorType=" + errorType + ')';
	}

	public enum CalibrateError {
		ERROR_INVALID_THRESHOLD,
		ERROR_FIRMWARE_FAILED,
		ERROR_UNEXPECTED
	}
}
