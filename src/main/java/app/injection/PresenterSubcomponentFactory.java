package app.injection;

import com.miroro.inhome.settings.bridge.WifiListFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * The bridge's WifiListFragment injects nothing of its own: its injector only takes the screen
 * (BaseViewBindingFragment asks for one).
 */
public final class PresenterSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  /**
   * The module argument is never read, so null is accepted.
   */
  public PresenterSubcomponentFactory(AppComponent component, Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Objects.requireNonNull((WifiListFragment) instance);
    return screen -> { };
  }
}
