package app.di;

import java.io.File;

public final class FileInfo {

    public final File file;
    public final FileError error;

    public enum FileError {
        ERROR_UNEXPECTED
    }

    public FileInfo() {
        // Mask 3 sets both bits, so file and error are null.
        this(null, null, 3);
    }

    // each bit set in mask leaves the matching argument null
    public FileInfo(File file, FileError error, int mask) {
        // Bit 1 clears file, bit 2 clears error.
        this.file = (mask & 1) != 0 ? null : file;
        this.error = (mask & 2) != 0 ? null : error;
    }

}
