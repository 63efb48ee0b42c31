/*
 * Returns a new DeviceInformationFragmentSubcomponentFactory on each get, built from the
 * component's self field with null as the second argument.
 */
package app.injection;

import javax.inject.Provider;

public class DeviceInformationFragmentSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponent component;

  public DeviceInformationFragmentSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DeviceInformationFragmentSubcomponentFactory(component.self, null);
  }
}
