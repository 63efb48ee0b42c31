/*
 * Factory that wraps an OnBoardingCompletionFragment in an OnBoardingCompletionFragmentInjector,
 * and all of those injectors share the component stored here.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingCompletionFragment;


import java.util.Objects;

import dagger.android.AndroidInjector;

/** Subcomponent Builder for {@link OnBoardingCompletionFragment} components. */
public final class OnBoardingCompletionSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public OnBoardingCompletionSubcomponentBuilder(
      final AppComponent component, final Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(final Object instance) {
    // null throws NullPointerException from requireNonNull before the cast, and a
    // non-OnBoardingCompletionFragment throws ClassCastException; each call returns a separate
    // injector.
    return new OnBoardingCompletionFragmentInjector(
        component, (OnBoardingCompletionFragment) Objects.requireNonNull(instance));
  }
}
