/*
 * Stateless request marker, shared as one instance, whose toString gives its name.
 */
package app.core;

public final class ConfigureBleForDfuRequest {
   public static final ConfigureBleForDfuRequest INSTANCE = new ConfigureBleForDfuRequest();

   @Override
   public final String toString() {
      return "ConfigureBleForDfuRequest";
   }
}
