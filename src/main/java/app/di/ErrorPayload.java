package app.di;

public final class ErrorPayload {
   public final byte[] payload;
   public final app.di.ErrorPayload.ErrorPayloadType errorType;

   // Each set bit of defaultsMask replaces the matching argument with null.
   public ErrorPayload(byte[] payload, app.di.ErrorPayload.ErrorPayloadType errorType, int defaultsMask) {
      // The array is stored as given, not copied, so later changes by the caller show through.
      this.payload = (defaultsMask & 1) != 0 ? null : payload;
      this.errorType = (defaultsMask & 2) != 0 ? null : errorType;
   }

   public ErrorPayload() {
      // Mask 3 sets both bits, so both fields end up null.
      this(null, null, 3);
   }

   public enum ErrorPayloadType {
      ERROR_UNEXPECTED;
   }
}
