/*
 * Immutable holder of a single error type, which the no-argument constructor leaves null.
 */
package app.di;

public final class ErrorInfo {
   public final app.di.ErrorInfo.ErrorInfoType errorType;

   public ErrorInfo() {
      this.errorType = null;
   }

   public ErrorInfo(app.di.ErrorInfo.ErrorInfoType errorType) {
      this.errorType = errorType;
   }

   public enum ErrorInfoType {
      ERROR_UNEXPECTED;
   }
}
