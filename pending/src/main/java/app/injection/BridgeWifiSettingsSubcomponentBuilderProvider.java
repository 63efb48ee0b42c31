package app.injection;

import inject.InstanceProvider;

public class BridgeWifiSettingsSubcomponentBuilderProvider implements InstanceProvider<Object> {
  public final AppComponent component;

  public BridgeWifiSettingsSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // A distinct builder is returned on every call; nothing is cached here.
    return new BridgeWifiSettingsSubcomponentBuilder(component.self, null);
  }
}
