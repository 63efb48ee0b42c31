/*
 * Injects a GenericSettingsFragment: the view model factory comes from the app component, and a
 * CustomTabManager is built directly.
 */
package app.injection;

import com.miroro.inhome.core.models.customTabs.CustomTabManager;
import com.miroro.inhome.settings.GenericSettingsFragment;

import dagger.android.AndroidInjector;

/** Injector for the GenericSettingsFragment class. */
public final class GenericSettingsFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public GenericSettingsFragmentInjector(
      final AppComponent component, final GenericSettingsFragment instance) {
    this.component = component;
  }

  @Override
  public void inject(final Object instance) {
    // A non-GenericSettingsFragment argument throws ClassCastException before either field is set.
    final GenericSettingsFragment injectee = ((GenericSettingsFragment) instance);
    injectee.viewModelFactory = component.viewModelFactory.get();
    // This is a new CustomTabManager, not one taken from the component, so every inject call
    // replaces the fragment's manager with a fresh one.
    injectee.tabManager = new CustomTabManager();
  }
}
