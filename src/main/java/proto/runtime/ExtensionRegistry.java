/*
 * Holds extensions in a map. The no-arg constructor gives a mutable HashMap, while the boolean
 * constructor, used for the shared EMPTY instance, gives an immutable empty map whatever the flag.
 * getDefaultInstance calls getEmptyRegistry on the class found by ExtensionRegistryHolder and
 * falls back to EMPTY on any failure.
 */
package proto.runtime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry
{
  public Map<Object, Object> extensions = null;
  
  public static final ExtensionRegistry EMPTY;

  static {
    try {
      // The lookup result is discarded and a missing class is ignored; EMPTY is created either
      // way.
      Class.forName("com.google.protobuf.Extension");
    } catch (ClassNotFoundException classNotFoundException) {}
    EMPTY = new ExtensionRegistry(true);
  }
  public static ExtensionRegistry getDefaultInstance() {
    Class<?> clazz;
    if ((clazz = ExtensionRegistryHolder.extensionRegistryClass) != null)
      try {
        return (ExtensionRegistry)clazz.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
      } catch (Exception exception) {} 
    return EMPTY;
  }

  public ExtensionRegistry() {
    this.extensions = new HashMap<>();
  }
  
  public ExtensionRegistry(boolean paramBoolean) {
    this.extensions = Collections.emptyMap();
  }
}
