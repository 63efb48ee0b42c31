/*
 * Pairs a non-null TroubleInstallationFragment with the stored AppComponent in a new
 * TroubleInstallationFragmentInjector.
 */
package app.injection;

import com.miroro.inhome.onboarding.TroubleInstallationFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class TroubleInstallationFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public TroubleInstallationFragmentSubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null fragment throws NullPointerException, and any other type throws ClassCastException.
    return new TroubleInstallationFragmentInjector(component,
        Objects.requireNonNull((TroubleInstallationFragment) instance));
  }
}
