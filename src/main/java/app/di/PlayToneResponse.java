/*
 * Result of playing a tone; a null errorType means success, which toString reports.
 */
package app.di;

public final class PlayToneResponse {
	public final PlayToneError errorType = null;

	@Override
	public String toString() {
		return (errorType == null) ? "PlayToneResponse(success)"
				: "PlayToneResponse(errorType=" + errorType + ')';
	}

	public enum PlayToneError {
		ERROR_UNEXPECTED
	}
}
