/*
 * Returns a new SettingsHomeSubcomponentBuilder on each get, built from the component's self field
 * with null as the second argument.
 */
package app.injection;

import javax.inject.Provider;

public class SettingsHomeSubcomponentBuilderProvider implements Provider<Object> {
  public final AppComponent component;

  public SettingsHomeSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new SettingsHomeSubcomponentBuilder(component.self, null);
  }
}
