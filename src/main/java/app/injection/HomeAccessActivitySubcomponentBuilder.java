/*
 * Turns a HomeAccessActivity into a HomeAccessActivityInjector bound to this builder's component;
 * the constructor keeps only the component.
 */
package app.injection;

import com.miroro.inhome.onboarding.homeaccess.HomeAccessActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class HomeAccessActivitySubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public HomeAccessActivitySubcomponentBuilder(AppComponent component,
      Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    HomeAccessActivity arg = (HomeAccessActivity) seedInstance;
    // Null passes the cast, so this check rejects it with a NullPointerException before an
    // injector is built.
    Objects.requireNonNull(arg);
    return new HomeAccessActivityInjector(component, arg);
  }
}
