/*
 * Returns a new PresenterSubcomponentFactory on each get, built from the component's self field
 * with null as the second argument.
 */
package app.injection;

import javax.inject.Provider;

public class PresenterSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponent component;

  public PresenterSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new PresenterSubcomponentFactory(component.self, null);
  }
}
