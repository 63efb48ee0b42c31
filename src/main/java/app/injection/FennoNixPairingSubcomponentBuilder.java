package app.injection;

import com.miroro.inhome.onboarding.fennonix.FennoNixPairingFragment;


import java.util.Objects;

import dagger.android.AndroidInjector;

/** Subcomponent Builder for {@link FennoNixPairingFragment} components. */
public final class FennoNixPairingSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public FennoNixPairingSubcomponentBuilder(
      final AppComponent component, final Object nativeMath) {
    this.component = component;
  }

  /**
   * A null instance throws NullPointerException before the cast, and a
   * non-FennoNixPairingFragment throws ClassCastException; each call returns a new injector
   * sharing the component.
   */
  @Override
  public AndroidInjector create(final Object instance) {
    return new FennoNixPairingFragmentInjector(
        component, (FennoNixPairingFragment) Objects.requireNonNull(instance));
  }
}
