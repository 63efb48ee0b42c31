package app.injection;

import inject.InstanceProvider;

public class PresenterSubcomponentFactoryProvider implements InstanceProvider<Object> {
  public final AppComponent component;

  public PresenterSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Returns a new factory on every call; no instance is cached here.
    return new PresenterSubcomponentFactory(component.self, null);
  }
}
