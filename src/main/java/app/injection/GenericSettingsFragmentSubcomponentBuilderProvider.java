/*
 * Returns a new GenericSettingsFragmentSubcomponentBuilder on each get, built from the component's
 * self field alone.
 */
package app.injection;

public class GenericSettingsFragmentSubcomponentBuilderProvider implements javax.inject.Provider<Object> {
  public final AppComponent component;

  public GenericSettingsFragmentSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new GenericSettingsFragmentSubcomponentBuilder(component.self);
  }
}
