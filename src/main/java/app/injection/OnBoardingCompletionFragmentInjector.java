/*
 * Gives an OnBoardingCompletionFragment its view-model factory from the app component when inject
 * receives that fragment.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingCompletionFragment;

import dagger.android.AndroidInjector;

public final class OnBoardingCompletionFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public OnBoardingCompletionFragmentInjector(AppComponent component,
      OnBoardingCompletionFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    // Any other type fails here with ClassCastException before the field is assigned.
    OnBoardingCompletionFragment fragment = (OnBoardingCompletionFragment) arg;
    fragment.viewModelFactory = component.viewModelFactory.get();
  }
}
