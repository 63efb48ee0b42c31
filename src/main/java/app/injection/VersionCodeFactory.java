/*
 * Provides the fixed integer 288, boxed as an Integer, on each get(). InstanceHolder holds one
 * shared instance.
 */
package app.injection;

public final class VersionCodeFactory  implements javax.inject.Provider {
  @Override
  public Object get() {
    return 288;
  }

  public static final class InstanceHolder {
    public static final VersionCodeFactory INSTANCE = new VersionCodeFactory();
  }
}
