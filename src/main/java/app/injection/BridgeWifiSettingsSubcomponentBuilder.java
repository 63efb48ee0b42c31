/*
 * Factory that turns a BridgeWifiSettingsActivity into its injector, and every injector it creates
 * shares this one app component.
 */
package app.injection;

import com.miroro.inhome.settings.bridge.BridgeWifiSettingsActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/** Subcomponent Builder for {@link BridgeWifiSettingsActivity} components. */
public final class BridgeWifiSettingsSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public BridgeWifiSettingsSubcomponentBuilder(
      final AppComponent component, final Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(final Object instance) {
    // requireNonNull runs before the cast, so null throws NullPointerException and any other type
    // throws ClassCastException; each call returns a new injector.
    return new BridgeWifiSettingsActivityInjector(
        component, (BridgeWifiSettingsActivity) Objects.requireNonNull(instance));
  }
}
