/*
 * Turns an OnBoardingLevelCompletionFragment into an OnBoardingLevelCompletionFragmentInjector
 * bound to this builder's component; the constructor keeps only the component.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingLevelCompletionFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class OnBoardingLevelCompletionFragmentSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public OnBoardingLevelCompletionFragmentSubcomponentBuilder(
      AppComponent component, Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    OnBoardingLevelCompletionFragment arg = (OnBoardingLevelCompletionFragment) seedInstance;
    // Null passes the cast, so this check rejects it with a NullPointerException before the
    // injector is created.
    Objects.requireNonNull(arg);
    return new OnBoardingLevelCompletionFragmentInjector(component, arg);
  }
}
