package app.pipeline;

/**
 * Stand-in for ML Kit image labeling's labeler request (the library is not served): the model
 * path that ImageLabelerFactory hands to each labeler it creates.
 */
public final class LabelerRequest {
    private final String path;

    public LabelerRequest(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
