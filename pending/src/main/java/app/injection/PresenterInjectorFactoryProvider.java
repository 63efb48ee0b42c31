package app.injection;

import inject.InstanceProvider;

public class PresenterInjectorFactoryProvider implements InstanceProvider<Object> {
  public final AppComponent component;

  public PresenterInjectorFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Each call builds a separate factory; nothing is reused between calls.
    return new PresenterInjectorFactory(component.self, null);
  }
}
