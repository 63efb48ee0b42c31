package app.injection;

import com.miroro.inhome.settings.bridge.WifiSettingsHomeFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * The bridge's WifiSettingsHomeFragment injects nothing of its own: its injector only takes the screen
 * (BaseViewBindingFragment asks for one).
 */
public final class ScreenSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  /**
   * The module argument is never read, so null is accepted.
   */
  public ScreenSubcomponentFactory(AppComponent component, Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Objects.requireNonNull((WifiSettingsHomeFragment) instance);
    return screen -> { };
  }
}
