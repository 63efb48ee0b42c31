/*
 * Injects a SettingsActivity through its BaseActivity fields, taking the view model factory and
 * fragment injector from the stored app component.
 */
package app.injection;

import com.miroro.inhome.core.models.common.BaseActivity;
import com.miroro.inhome.settings.SettingsActivity;

import dagger.android.AndroidInjector;

/** Injector for the SettingsActivity class. */
public final class SettingsActivityInjector implements AndroidInjector {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public SettingsActivityInjector(
      final AppComponent component, final SettingsActivity instance) {
    this.component = component;
  }

  @Override
  public void inject(final Object instance) {
    // The cast rejects any non-SettingsActivity with ClassCastException before a field is written.
    final BaseActivity injectee = ((SettingsActivity) instance);
    injectee.viewModelFactory = component.viewModelFactory.get();
    injectee.fragmentInjector = component.dispatchingAndroidInjector();
  }
}
