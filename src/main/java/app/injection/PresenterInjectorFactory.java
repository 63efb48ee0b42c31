package app.injection;

import com.miroro.inhome.settings.bridge.EnterPasswordFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * The bridge's EnterPasswordFragment injects nothing of its own: its injector only takes the screen
 * (BaseViewBindingFragment asks for one).
 */
public final class PresenterInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  /**
   * The module argument is never read, so null is accepted.
   */
  public PresenterInjectorFactory(AppComponent component, Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Objects.requireNonNull((EnterPasswordFragment) instance);
    return screen -> { };
  }
}
