package app.di;

public final class TransferResult {
    public final byte[] payload;
    public final TransferResult.TransferErrorType errorType;

    // Each set bit of the mask replaces the matching argument with null
    public TransferResult(byte[] payload, TransferResult.TransferErrorType errorType, int defaultsMask) {
        super();
        // When bit 1 is clear, the payload array is kept by reference.
        this.payload = (defaultsMask & 1) != 0 ? null : payload;
        this.errorType = (defaultsMask & 2) != 0 ? null : errorType;
    }

    public TransferResult() {
        // Mask 3 sets both bits, so payload and errorType are both null.
        this(null, null, 3);
    }

    public enum TransferErrorType {
        /**
         * Used when a transfer is unable to be executed or when it fails.
         */
        ERROR_UNEXPECTED,

        /**
         * Used when a transfer is canceled, because another transfer is already in progress.
         */
        ERROR_IN_PROGRESS,

        /**
         * Used when a transfer is canceled, because it timed out.
         */
        ERROR_TIME_OUT
    }
}
