package app.di;

public final class GetRssiResponse {
    public enum ErrorType {ERROR_UNEXPECTED, }

    public final Integer rssi;
    public final ErrorType errorType;

    /**
     * This form keeps rssi and the error type.
     */
    public GetRssiResponse(
            Integer rssi,
            ErrorType errorType) {
        this.rssi = rssi;
        this.errorType = errorType;
    }

    // Bit 1 of defaults leaves the RSSI at null, bit 2 the error type.
    public GetRssiResponse(
            Integer rssi,
            ErrorType errorType,
            int defaults) {
        this.rssi = (defaults & 1) != 0 ? null : rssi;
        this.errorType = (defaults & 2) != 0 ? null : errorType;
    }

    /**
     * Both fields are null, so toString prints rssi=null.
     */
    public GetRssiResponse() {
        this.rssi = null;
        this.errorType = null;
    }

    @Override
    public String toString() {
        if (errorType == null) return "GetRssiResponse(rssi=" + rssi + ')';
        else return "GetRssiResponse(errorType=" + errorType + ')';
    }
}
