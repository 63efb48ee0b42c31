/*
 * Factory that wraps a SettingsActivity in a SettingsActivityInjector, and every injector it makes
 * shares the one app component.
 */
package app.injection;

import com.miroro.inhome.settings.SettingsActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/** Subcomponent Builder for {@link SettingsActivity} components. */
public final class SettingsActivitySubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public SettingsActivitySubcomponentBuilder(
      final AppComponent component, final Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(final Object instance) {
    // requireNonNull runs first, so null gives NullPointerException and a wrong type gives
    // ClassCastException; each call makes a new injector.
    return new SettingsActivityInjector(
        component, (SettingsActivity) Objects.requireNonNull(instance));
  }
}
