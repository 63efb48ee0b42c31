/*
 * Stateless request marker, shared as one instance, whose toString gives its name.
 */
package app.core;

public final class GetVersionInfoRequest {
   public static final GetVersionInfoRequest INSTANCE = new GetVersionInfoRequest();

   @Override
   public final String toString() {
      return "GetVersionInfoRequest";
   }
}
