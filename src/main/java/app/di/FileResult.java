package app.di;

import java.io.File;

public final class FileResult {
	public final File file;
	public final FileError error;

	// Each set bit in defaults leaves the matching field null
	public FileResult(File file, FileError error, int defaults) {
		this.file = (defaults & 1) != 0 ? null : file;
		this.error = (defaults & 2) != 0 ? null : error;
	}

	public enum FileError {
		ERROR_UNEXPECTED
	}

	/**
	 * A defaults value of 3 sets both bits, so file and error are both null.
	 */
	public FileResult() {
		this(null, null, 3);
	}
}
