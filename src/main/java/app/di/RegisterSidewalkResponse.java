package app.di;

/**
 * Every field is final and initialized to null, and no constructor sets them, so each instance has
 * all three null.
 */
public final class RegisterSidewalkResponse {
    public final String sidewalkId = null;
    public final String wirelessDeviceId = null;
    public final RegisterSidewalkResponse.RegisterErrorType errorType = null;

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RegisterSidewalkResponse(");
        // The ids are printed only when errorType is null; otherwise only the error shows.
        if (this.errorType == null) {
            sb.append("sidewalkId=" + this.sidewalkId + ", ");
            sb.append("wirelessDeviceId=" + this.wirelessDeviceId);
        } else {
            sb.append("errorType=" + this.errorType);
        }

        sb.append(')');
        return sb.toString();
    }

    public enum RegisterErrorType {
        /**
         * Used when a registration fails.
         */
        ERROR_UNEXPECTED,

        /**
         * Used when a registration fails because of scan timeout.
         */
        ERROR_SCAN_TIMEOUT,

        /**
         * Used when a registration fails because of read timeout.
         */
        ERROR_READ_TIMEOUT,

        /**
         * Used when a registration fails because of write timeout.
         */
        ERROR_WRITE_TIMEOUT
    }
}
