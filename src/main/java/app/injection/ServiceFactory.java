/*
 * Supplies a new DeliveryStore2 on each get(). InstanceHolder keeps one shared ServiceFactory for
 * callers to reuse.
 */
package app.injection;

import app.ui2.DeliveryStore2;

public final class ServiceFactory implements javax.inject.Provider {
  @Override
  public Object get() {
    return new DeliveryStore2();
  }

  public static final class InstanceHolder {
    public static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
