/*
 * Holds an optional message, numeric code and error type, any of which a bit mask can force to
 * null.
 */
package app.di;

public final class ErrorResponse {
    public final String message;
    
    public final Integer code;
    
    public final ErrorType errorType;
    
    // Each set bit of defaultsMask leaves the matching argument at its default of null
    public ErrorResponse(
            String message,
            Integer code,
            ErrorType errorType,
            int defaultsMask
    ) {
        // Bits 1, 2 and 4 select message, code and errorType. Mask 5 keeps only code and nulls the
        // other two.
        String messageValue = (defaultsMask & 1) != 0 ? null : message;
        Integer codeValue = (defaultsMask & 2) != 0 ? null : code;
        ErrorType errorTypeValue = (defaultsMask & 4) != 0 ? null : errorType;
        this.message = messageValue;
        this.code = codeValue;
        this.errorType = errorTypeValue;
    }

    public ErrorResponse() {
        // Mask 7 sets all three bits, so every field is null.
        this(null, null, null, 7);
    }

    public enum ErrorType {
        ERROR_UNEXPECTED;

        ErrorType() {
        }
    }
}
