/*
 * Turns an OnBoardingMyQCompletionFragment into an OnBoardingMyQCompletionFragmentMembersInjector,
 * handing it this builder's component and the fragment.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingMyQCompletionFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class OnBoardingMyQCompletionFragmentSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public OnBoardingMyQCompletionFragmentSubcomponentBuilder(
      AppComponent component, Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    OnBoardingMyQCompletionFragment arg = (OnBoardingMyQCompletionFragment) seedInstance;
    // A null seed passes the cast unchanged, so this check stops it with a NullPointerException
    // before the injector is built.
    Objects.requireNonNull(arg);
    return new OnBoardingMyQCompletionFragmentMembersInjector(component, arg);
  }
}
