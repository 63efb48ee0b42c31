/*
 * Fills the BaseActivity fields of a BridgeWifiSettingsActivity from the app component when inject
 * runs; the constructor keeps only the component.
 */
package app.injection;

import com.miroro.inhome.core.models.common.BaseActivity;
import com.miroro.inhome.settings.bridge.BridgeWifiSettingsActivity;

import dagger.android.AndroidInjector;

/** Injector for the BridgeWifiSettingsActivity class. */
public final class BridgeWifiSettingsActivityInjector
    implements AndroidInjector {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public BridgeWifiSettingsActivityInjector(
      final AppComponent component, final BridgeWifiSettingsActivity instance) {
    this.component = component;
  }

  @Override
  public void inject(final Object instance) {
    // The cast to the concrete class checks the type, and a wrong type throws ClassCastException;
    // the fields are then set through the BaseActivity reference.
    final BaseActivity injectee = ((BridgeWifiSettingsActivity) instance);
    injectee.viewModelFactory = component.viewModelFactory.get();
    // The fragment injector is taken from the component's dispatchingAndroidInjector on every
    // inject call.
    injectee.fragmentInjector = component.dispatchingAndroidInjector();
  }
}
