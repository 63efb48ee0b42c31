/*
 * Sets the view model factory on an OnBoardingMyQCompletionFragment, pulling a value from the
 * AppComponent's viewModelFactory provider on each inject call.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingMyQCompletionFragment;

import dagger.android.AndroidInjector;

public final class OnBoardingMyQCompletionFragmentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public OnBoardingMyQCompletionFragmentMembersInjector(AppComponent component,
      OnBoardingMyQCompletionFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // Passing an instance of any other type throws ClassCastException before the field is touched.
    injectField0((OnBoardingMyQCompletionFragment) instance);
  }

  private void injectField0(OnBoardingMyQCompletionFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
