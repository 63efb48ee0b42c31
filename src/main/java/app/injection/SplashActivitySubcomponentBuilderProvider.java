/*
 * Returns a new SplashActivitySubcomponentBuilder on each get, built from the component's self
 * field with null as the second argument.
 */
package app.injection;

import javax.inject.Provider;

public class SplashActivitySubcomponentBuilderProvider implements Provider<Object> {
  public final AppComponent component;

  public SplashActivitySubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new SplashActivitySubcomponentBuilder(component.self, null);
  }
}
