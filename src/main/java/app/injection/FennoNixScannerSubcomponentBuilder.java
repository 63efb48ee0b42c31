package app.injection;

import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment;


import java.util.Objects;

import dagger.android.AndroidInjector;

/** Subcomponent Builder for {@link FennoNixScannerFragment} components. */
public final class FennoNixScannerSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public FennoNixScannerSubcomponentBuilder(
      final AppComponent component, final Object nativeMath) {
    this.component = component;
  }

  /**
   * A null instance throws NullPointerException before the cast, and a
   * non-FennoNixScannerFragment throws ClassCastException; each call returns a new injector
   * sharing the component.
   */
  @Override
  public AndroidInjector create(final Object instance) {
    return new FennoNixScannerFragmentInjector(
        component, (FennoNixScannerFragment) Objects.requireNonNull(instance));
  }
}
