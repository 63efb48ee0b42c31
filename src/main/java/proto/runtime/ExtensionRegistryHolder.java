/*
 * Looks up com.google.protobuf.ExtensionRegistry once at class load, leaving
 * extensionRegistryClass null when that class cannot be found.
 */
package proto.runtime;

public final class ExtensionRegistryHolder
{
  public static final Class<?> extensionRegistryClass;
  
  static {
    Class<?> registryClass = null;
    try {
      registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
    }
    catch (ClassNotFoundException localClassNotFoundException) {}
    extensionRegistryClass = registryClass;
  }
}
