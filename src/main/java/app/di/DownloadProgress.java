package app.di;

/**
 * A download's progress. Its one caller (ResultMapper3 8) only wraps a State as a download
 * source's second case, so the state holds nothing more than its type.
 */
public final class DownloadProgress {
    public static final class State {
    }
}
