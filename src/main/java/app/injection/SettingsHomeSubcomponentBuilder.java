/*
 * Factory that turns a SettingsHomeFragment into a SettingsHomeFragmentInjector bound to the app
 * component kept here.
 */
package app.injection;

import com.miroro.inhome.settings.home.SettingsHomeFragment;


import java.util.Objects;

import dagger.android.AndroidInjector;

/** Subcomponent Builder for {@link SettingsHomeFragment} components. */
public final class SettingsHomeSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public SettingsHomeSubcomponentBuilder(
      final AppComponent component, final Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(final Object instance) {
    // A null instance throws NullPointerException before the cast, and any other type throws
    // ClassCastException; each call returns a new injector.
    return new SettingsHomeFragmentInjector(
        component, (SettingsHomeFragment) Objects.requireNonNull(instance));
  }
}
