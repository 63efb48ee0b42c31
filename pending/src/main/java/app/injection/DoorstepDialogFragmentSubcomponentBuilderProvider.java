package app.injection;

import inject.InstanceProvider;

public class DoorstepDialogFragmentSubcomponentBuilderProvider implements InstanceProvider<Object> {
  public final AppComponent component;

  public DoorstepDialogFragmentSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Each call yields a separate builder instance; there is no reuse across calls.
    return new DoorstepDialogFragmentSubcomponentBuilder(component.self, null);
  }
}
