package app.di;

public final class ConfigureBleForDfuResponse {
    public final ConfigureBleForDfuResponse.ConfigureErrorType errorType;

    // Defaults-only constructor: the error type is always left empty
    public ConfigureBleForDfuResponse(int defaultsMask) {
        super();
        this.errorType = null;
    }

    public ConfigureBleForDfuResponse(ConfigureBleForDfuResponse.ConfigureErrorType errorType) {
        super();
        this.errorType = errorType;
    }

    /**
     * Delegates with null, so errorType is null and toString reports success.
     */
    public ConfigureBleForDfuResponse() {
        this(null);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConfigureBleForDfuResponse(");
        // A null errorType prints as success; any other value prints the constant's name.
        sb.append((errorType == null) ? "success" : ("errorType=" + errorType));
        sb.append(')');
        return sb.toString();
    }

    public enum ConfigureErrorType {
        /**
         * Used when a configure ble for dfu has failed.
         */
        ERROR_UNEXPECTED
    }
}
