/*
 * Injects an OnBoardingActivity through its BaseActivity fields, using the view model factory and
 * dispatching fragment injector that the app component holds.
 */
package app.injection;

import com.miroro.inhome.core.models.common.BaseActivity;
import com.miroro.inhome.core.models.customTabs.CustomTabManager;
import com.miroro.inhome.onboarding.OnBoardingActivity;

import dagger.android.AndroidInjector;

/** Injector for the OnBoardingActivity class. */
public final class OnBoardingActivityInjector implements AndroidInjector {
  public final AppComponent component;

  @SuppressWarnings("unused")
  public OnBoardingActivityInjector(
      final AppComponent component, final OnBoardingActivity instance) {
    this.component = component;
  }

  @Override
  public void inject(final Object instance) {
    // The cast checks the concrete type, so a wrong argument throws ClassCastException; the
    // assignments then go through the BaseActivity reference.
    final BaseActivity injectee = ((OnBoardingActivity) instance);
    injectee.viewModelFactory = component.viewModelFactory.get();
    // Fragments hosted by this activity are injected through the component's dispatching injector,
    // which is read again on each inject call.
    injectee.fragmentInjector = component.dispatchingAndroidInjector();
    // Created but not stored on the activity.
    new CustomTabManager();
  }
}
