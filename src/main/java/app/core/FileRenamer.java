/*
 * Holds a scheduler and a path for file work, and renames a temporary file into place, failing
 * with an exception.
 */
package app.core;

import java.io.IOException;

public final class FileRenamer {

    public final String path;
    public final io.reactivex.rxjava3.core.Scheduler scheduler;

    public FileRenamer(io.reactivex.rxjava3.core.Scheduler scheduler, String path) {
        this.scheduler = scheduler;
        this.path = path;
    }

    public static final void renameOrThrow(FileRenamer source, java.io.File tempFile, java.io.File file) throws IOException {
        // Renames through the same instance are serialized by its lock; on failure the temporary
        // file is deleted and an IOException names both absolute paths.
        synchronized (source) {
            if (!tempFile.renameTo(file)) {
                tempFile.delete();
                throw new IOException("Failed to rename " + tempFile.getAbsolutePath() + " to " + file.getAbsolutePath());
            }
        }
    }
}
