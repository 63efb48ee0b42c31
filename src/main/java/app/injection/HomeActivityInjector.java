/*
 * Sets a HomeActivity's view-model factory and fragment injector from the app component when
 * inject receives that activity.
 */
package app.injection;

import com.miroro.inhome.home_screen.HomeActivity;

import dagger.android.AndroidInjector;

public final class HomeActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public HomeActivityInjector(AppComponent component, HomeActivity activity) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    // Any other type fails here with ClassCastException before either field is set.
    HomeActivity activity = (HomeActivity) arg;
    activity.viewModelFactory = component.viewModelFactory.get();
    activity.fragmentInjector = component.dispatchingAndroidInjector();
  }
}
