package app.di;

import java.io.File;

public final class FileOperationResult {
	public final File file;
	public final FileOperationError error;

	// Each set bit in defaults leaves the matching field null
	public FileOperationResult(File file, FileOperationError error, int defaults) {
		this.file = (defaults & 1) != 0 ? null : file;
		this.error = (defaults & 2) != 0 ? null : error;
	}

	public enum FileOperationError {
		ERROR_UNEXPECTED
	}

	/**
	 * A defaults value of 3 sets both bits, leaving both file and error null.
	 */
	public FileOperationResult() {
		this(null, null, 3);
	}
}
