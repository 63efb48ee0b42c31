/*
 * Gives an OnBoardingInstallationLevel its view-model factory and analytics tracker, both fetched
 * from providers on the app component.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingInstallationLevel;

import dagger.android.AndroidInjector;

public final class OnBoardingInstallationLevelInjector implements AndroidInjector {
  public final AppComponent component;

  public OnBoardingInstallationLevelInjector(AppComponent component,
      OnBoardingInstallationLevel level) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    OnBoardingInstallationLevel instance = (OnBoardingInstallationLevel) arg;
    // Both fields are fetched on every inject call; the cast above rejects any other type first.
    instance.viewModelFactory = component.viewModelFactory.get();
    instance.analyticsTracker = component.analyticsTracker.get();
  }
}
