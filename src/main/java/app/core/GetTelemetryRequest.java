/*
 * Request value carrying how many telemetry bytes to fetch, with a readable toString and reference
 * equality.
 */
package app.core;

public final class GetTelemetryRequest {
   public final int byteCount;

   public GetTelemetryRequest(int byteCount) {
      this.byteCount = byteCount;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("GetTelemetryRequest(");
      builder = builder.append("byteCount=").append(this.byteCount).append(')');
      return builder.toString();
   }
}
