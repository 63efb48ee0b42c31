/*
 * Carries a raw byte payload or an error type for an admin queue call, and the defaults mask can
 * null either field.
 */
package app.di;

public final class AdminQueueResponse {
    public enum ErrorType {ERROR_UNEXPECTED, }

    public final byte[] data;
    public final ErrorType errorType;

    // Each set bit in defaults leaves the matching argument at null.
    public AdminQueueResponse(
            byte[] data,
            ErrorType errorType,
            int defaults) {
        this.data = (defaults & 1) != 0 ? null : data;
        this.errorType = (defaults & 2) != 0 ? null : errorType;
    }

    public AdminQueueResponse() {
        this(
                null,
                null,
                3
        );
    }

    @Override
    public String toString() {
        // Prints only the payload length, not its bytes, and a null payload prints dataSize=null.
        // A non-null errorType takes over the whole text.
        if (errorType == null) return "AdminQueueResponse(dataSize=" + (data == null ? null : data.length) + ')';
        else return "AdminQueueResponse(errorType=" + errorType + ')';
    }
}
