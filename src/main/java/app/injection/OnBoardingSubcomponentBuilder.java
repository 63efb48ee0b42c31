/*
 * Factory that turns an OnBoardingActivity into an OnBoardingActivityInjector bound to the app
 * component kept in this builder.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingActivity;


import java.util.Objects;

import dagger.android.AndroidInjector;

/** Subcomponent Builder for {@link OnBoardingActivity} components. */
public final class OnBoardingSubcomponentBuilder implements AndroidInjector.Factory {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public OnBoardingSubcomponentBuilder(
      final AppComponent component, final Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(final Object instance) {
    // A null instance throws NullPointerException before the cast, and another type throws
    // ClassCastException; every call returns a new injector.
    return new OnBoardingActivityInjector(
        component, (OnBoardingActivity) Objects.requireNonNull(instance));
  }
}
