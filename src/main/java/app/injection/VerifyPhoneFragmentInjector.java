/*
 * Injects a VerifyPhoneFragment with the view model factory from the app component; the
 * constructor keeps only the component.
 */
package app.injection;

import com.miroro.inhome.authentication.authorization.VerifyPhoneFragment;

import dagger.android.AndroidInjector;

/** Injector for the VerifyPhoneFragment class. */
public final class VerifyPhoneFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public VerifyPhoneFragmentInjector(
      final AppComponent component, final VerifyPhoneFragment instance) {
    this.component = component;
  }

  @Override
  public void inject(final Object instance) {
    // Any argument that is not a VerifyPhoneFragment throws ClassCastException, and the factory is
    // fetched from the component's provider each time.
    final VerifyPhoneFragment injectee = ((VerifyPhoneFragment) instance);
    injectee.viewModelFactory = component.viewModelFactory.get();
  }
}
