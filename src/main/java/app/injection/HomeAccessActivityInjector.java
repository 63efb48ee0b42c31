/*
 * Sets a HomeAccessActivity's view-model factory and fragment injector from the app component when
 * inject receives that activity.
 */
package app.injection;

import com.miroro.inhome.onboarding.homeaccess.HomeAccessActivity;

import dagger.android.AndroidInjector;

public final class HomeAccessActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public HomeAccessActivityInjector(AppComponent component,
      HomeAccessActivity activity) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    HomeAccessActivity activity = (HomeAccessActivity) arg;

    activity.viewModelFactory = component.viewModelFactory.get();
    // This injector comes from a component method, while the factory above comes from a provider
    // field; any other type already failed the cast.
    activity.fragmentInjector = component.dispatchingAndroidInjector();
  }
}
