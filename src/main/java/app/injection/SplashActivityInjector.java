/*
 * Sets a SplashActivity's view-model factory and fragment injector from the app component when
 * inject receives that activity.
 */
package app.injection;

import com.miroro.inhome.splash_screen.SplashActivity;

import dagger.android.AndroidInjector;

public final class SplashActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public SplashActivityInjector(AppComponent component,
      SplashActivity activity) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    // Any other type fails here with ClassCastException before either field is set.
    SplashActivity activity = (SplashActivity) arg;

    activity.viewModelFactory = component.viewModelFactory.get();
    activity.fragmentInjector = component.dispatchingAndroidInjector();
  }
}
