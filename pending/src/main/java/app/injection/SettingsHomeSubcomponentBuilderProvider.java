package app.injection;

import inject.InstanceProvider;

public class SettingsHomeSubcomponentBuilderProvider implements InstanceProvider<Object> {
  public final AppComponent component;

  public SettingsHomeSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Returns a fresh builder each time get is called; nothing is cached.
    return new SettingsHomeSubcomponentBuilder(component.self, null);
  }
}
