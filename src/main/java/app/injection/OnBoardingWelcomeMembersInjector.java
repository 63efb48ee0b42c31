/*
 * Sets the analytics tracker on an OnBoardingWelcome from the AppComponent's analyticsTracker
 * provider. This is the only field it injects.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingWelcome;

import dagger.android.AndroidInjector;

public final class OnBoardingWelcomeMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public OnBoardingWelcomeMembersInjector(AppComponent component,
      OnBoardingWelcome welcome) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // Any other instance type throws ClassCastException.
    injectField0((OnBoardingWelcome) instance);
  }

  private void injectField0(OnBoardingWelcome instance) {
    instance.analyticsTracker = component.analyticsTracker.get();
  }
}
