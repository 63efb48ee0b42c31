package app.di;

public final class ResultBoolean {
	public final Boolean value;
	public final ResultError error;

	// Each set bit in defaults leaves the matching field null
	public ResultBoolean(Boolean value, ResultError error, int defaults) {
		this.value = (defaults & 1) != 0 ? null : value;
		this.error = (defaults & 2) != 0 ? null : error;
	}

	public enum ResultError {
		ERROR_UNEXPECTED
	}

	public ResultBoolean() {
		// A defaults value of 3 sets both bits, so value and error both stay null.
		this(null, null, 3);
	}
}
