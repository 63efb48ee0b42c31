package app.pipeline;

/**
 * Messages for positions out of range.
 */
public final class IndexChecks {
    private IndexChecks() {}

    /** Why position is not a place in a list of size elements (0 to size). */
    public static String positionIndexMessage(int position, int size, String name) {
        if (position < 0) {
            return name + " (" + position + ") must not be negative";
        }
        if (size < 0) {
            return "negative size: " + size;
        }
        return name + " (" + position + ") must not be greater than size (" + size + ")";
    }
}
