/*
 * Returns a new DoorstepDialogFragmentSubcomponentBuilder on each get, built from the component's
 * self field alone.
 */
package app.injection;

import javax.inject.Provider;

public class DoorstepDialogFragmentSubcomponentBuilderProvider implements Provider<Object> {
  public final AppComponent component;

  public DoorstepDialogFragmentSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DoorstepDialogFragmentSubcomponentBuilder(component.self);
  }
}
