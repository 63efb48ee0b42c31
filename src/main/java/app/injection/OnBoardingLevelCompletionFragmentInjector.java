/*
 * Gives an OnBoardingLevelCompletionFragment its view-model factory from the app component when
 * inject receives that fragment.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingLevelCompletionFragment;

import dagger.android.AndroidInjector;

public final class OnBoardingLevelCompletionFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public OnBoardingLevelCompletionFragmentInjector(AppComponent component,
      OnBoardingLevelCompletionFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    // Any other type fails here with ClassCastException before the factory is fetched or assigned.
    OnBoardingLevelCompletionFragment instance = (OnBoardingLevelCompletionFragment) arg;
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
