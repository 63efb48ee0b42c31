/*
 * Returns a new BridgeWifiSettingsSubcomponentBuilder on every get call, built from the
 * component's self field with null as the second argument.
 */
package app.injection;

public class BridgeWifiSettingsSubcomponentBuilderProvider implements javax.inject.Provider<Object> {
  public final AppComponent component;

  public BridgeWifiSettingsSubcomponentBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new BridgeWifiSettingsSubcomponentBuilder(component.self, null);
  }
}
