package app.injection;

import com.miroro.inhome.onboarding.fennonix.FennoNixPairingFragment;

import dagger.android.AndroidInjector;

/** Injector for the FennoNixPairingFragment class. */
public final class FennoNixPairingFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public FennoNixPairingFragmentInjector(
      final AppComponent component, final FennoNixPairingFragment instance) {
    this.component = component;
  }

  /**
   * Both dependencies come from component providers, fetched on each call; a
   * non-FennoNixPairingFragment argument throws ClassCastException.
   */
  @Override
  public void inject(final Object instance) {
    final FennoNixPairingFragment injectee = ((FennoNixPairingFragment) instance);
    injectee.viewModelFactory = component.viewModelFactory.get();
    injectee.analyticsTracker = component.analyticsTracker.get();
  }
}
