/*
 * Turns a SplashActivity into a SplashActivityInjector that shares this builder's app component.
 */
package app.injection;

import com.miroro.inhome.splash_screen.SplashActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class SplashActivitySubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public SplashActivitySubcomponentBuilder(AppComponent component,
      Object unused) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    SplashActivity arg = (SplashActivity) seedInstance;
    // A null seed passes the cast, so this check rejects it with a NullPointerException.
    Objects.requireNonNull(arg);
    return new SplashActivityInjector(component, arg);
  }
}
