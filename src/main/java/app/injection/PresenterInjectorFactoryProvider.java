/*
 * Returns a new PresenterInjectorFactory on each get, built from the component's self field with
 * null as the second argument.
 */
package app.injection;

import javax.inject.Provider;

public class PresenterInjectorFactoryProvider implements Provider<Object> {
  public final AppComponent component;

  public PresenterInjectorFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new PresenterInjectorFactory(component.self, null);
  }
}
