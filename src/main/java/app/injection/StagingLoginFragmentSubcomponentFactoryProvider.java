/*
 * Returns a new StagingLoginFragmentSubcomponentFactory on each get, built from the component's
 * self field with null as the second argument.
 */
package app.injection;

import javax.inject.Provider;

public class StagingLoginFragmentSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponent component;

  public StagingLoginFragmentSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new StagingLoginFragmentSubcomponentFactory(component.self, null);
  }
}
