/*
 * Injects a NonMemberFragment with the view model factory from the app component; the constructor
 * stores only the component.
 */
package app.injection;

import com.miroro.inhome.authentication.NonMemberFragment;

import dagger.android.AndroidInjector;

/** Injector for the NonMemberFragment class. */
public final class NonMemberFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public NonMemberFragmentInjector(
      final AppComponent component, final NonMemberFragment instance) {
    this.component = component;
  }

  @Override
  public void inject(final Object instance) {
    // Any other type throws ClassCastException here, and the factory is read from the component's
    // provider on every call.
    final NonMemberFragment injectee = ((NonMemberFragment) instance);
    injectee.viewModelFactory = component.viewModelFactory.get();
  }
}
