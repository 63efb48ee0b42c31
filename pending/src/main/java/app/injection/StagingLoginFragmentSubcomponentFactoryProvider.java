package app.injection;

import inject.InstanceProvider;

public class StagingLoginFragmentSubcomponentFactoryProvider implements InstanceProvider<Object> {
  public final AppComponent component;

  public StagingLoginFragmentSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // New factory per call; nothing is cached by this provider.
    return new StagingLoginFragmentSubcomponentFactory(component.self, null);
  }
}
