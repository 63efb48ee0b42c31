/*
 * Injects a SettingsHomeFragment: the view model factory comes from the app component, and the tab
 * manager is constructed directly.
 */
package app.injection;

import com.miroro.inhome.core.models.customTabs.CustomTabManager;
import com.miroro.inhome.settings.home.SettingsHomeFragment;

import dagger.android.AndroidInjector;

/** Injector for the SettingsHomeFragment class. */
public final class SettingsHomeFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public SettingsHomeFragmentInjector(
      final AppComponent component, final SettingsHomeFragment instance) {
    this.component = component;
  }

  @Override
  public void inject(final Object instance) {
    // A non-SettingsHomeFragment argument throws ClassCastException before any field is set.
    final SettingsHomeFragment injectee = ((SettingsHomeFragment) instance);
    injectee.viewModelFactory = component.viewModelFactory.get();
    // Every inject call builds a fresh CustomTabManager, so injecting the same fragment twice
    // leaves it holding the second manager.
    injectee.customTabManager = new CustomTabManager();
  }
}
