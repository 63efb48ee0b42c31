/*
 * Turns a HomeActivity into a HomeActivityInjector that shares this builder's app component.
 */
package app.injection;

import com.miroro.inhome.home_screen.HomeActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class HomeActivitySubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public HomeActivitySubcomponentBuilder(AppComponent component,
      Object unused) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    HomeActivity arg = (HomeActivity) seedInstance;
    // A null seed passes the cast, so this check rejects it with a NullPointerException.
    Objects.requireNonNull(arg);
    return new HomeActivityInjector(component, arg);
  }
}
