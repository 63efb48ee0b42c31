/*
 * Returns a new ScreenSubcomponentFactory on each get, built from the component's self field with
 * null as the second argument.
 */
package app.injection;

import javax.inject.Provider;

public class ScreenSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponent component;

  public ScreenSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new ScreenSubcomponentFactory(component.self, null);
  }
}
