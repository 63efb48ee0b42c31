package app.injection;

import inject.InstanceProvider;

public class ScreenSubcomponentFactoryProvider implements InstanceProvider<Object> {
  public final AppComponent component;

  public ScreenSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Returns a new factory on each call; no instance is cached.
    return new ScreenSubcomponentFactory(component.self, null);
  }
}
