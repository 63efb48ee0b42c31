/*
 * Creates the members injector for an OnBoardingPayWallFragment, bound to the AppComponent this
 * factory was built with.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingPayWallFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class OnBoardingPayWallFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public OnBoardingPayWallFragmentSubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null instance ends in NullPointerException, and a wrong type ends in ClassCastException.
    return new OnBoardingPayWallFragmentMembersInjector(component,
        Objects.requireNonNull((OnBoardingPayWallFragment) instance));
  }
}
