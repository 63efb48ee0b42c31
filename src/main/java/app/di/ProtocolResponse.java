/*
 * Carries a raw protocol payload or an error type, and the defaults mask can leave either field
 * null.
 */
package app.di;

@SuppressWarnings("WeakerAccess")
public final class ProtocolResponse {
    public final byte[] data;
    public final ErrorType errorType;

    @SuppressWarnings({"SameParameterValue", "unused"})
    public enum ErrorType {
        ERROR_UNEXPECTED,
    }

    // Each set bit in defaults leaves the matching argument at null.
    public ProtocolResponse(
            byte[] data,
            ErrorType errorType,
            int defaults) {
        this.data = (defaults & 1) != 0 ? null : data;
        this.errorType = (defaults & 2) != 0 ? null : errorType;
    }

    /**
     * Mask 3 sets both bits, so an instance built this way has null data and a null error type.
     */
    public ProtocolResponse() {
        this(
                null,
                null,
                3
        );
    }
}
