/*
 * Fills the view model factory of an OnBoardingPayWallFragment from the AppComponent's
 * viewModelFactory provider.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingPayWallFragment;

import dagger.android.AndroidInjector;

public final class OnBoardingPayWallFragmentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public OnBoardingPayWallFragmentMembersInjector(AppComponent component,
      OnBoardingPayWallFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException for anything other than an OnBoardingPayWallFragment.
    injectField0((OnBoardingPayWallFragment) instance);
  }

  private void injectField0(OnBoardingPayWallFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
