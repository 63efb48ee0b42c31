package app.core;

/**
 * The keypad firmware's download from a URL: SelectorMapper 15 builds it with the URL and the
 * target file, and SelectorMapper 12 writes the response body into that file.
 */
public final class DownloadStep {
    public final Object url;
    public final Object file;
    public final int kind;

    public DownloadStep(Object url, Object file, int kind) {
        this.url = url;
        this.file = file;
        this.kind = kind;
    }
}
