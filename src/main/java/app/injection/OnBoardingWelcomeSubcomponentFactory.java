/*
 * Creates the members injector for an OnBoardingWelcome, using the AppComponent this factory
 * stores.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingWelcome;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class OnBoardingWelcomeSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public OnBoardingWelcomeSubcomponentFactory(AppComponent component, Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null instance throws NullPointerException, and a different type throws ClassCastException.
    return new OnBoardingWelcomeMembersInjector(component,
        Objects.requireNonNull((OnBoardingWelcome) instance));
  }
}
