/*
 * Creates the members injector for a TroubleConnectingFragment, bound to the AppComponent this
 * factory holds.
 */
package app.injection;

import com.miroro.inhome.onboarding.TroubleConnectingFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class TroubleConnectingFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public TroubleConnectingFragmentSubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null instance ends in NullPointerException from requireNonNull, and a wrong type throws
    // ClassCastException at the cast.
    return new TroubleConnectingFragmentMembersInjector(component,
        Objects.requireNonNull((TroubleConnectingFragment) instance));
  }
}
