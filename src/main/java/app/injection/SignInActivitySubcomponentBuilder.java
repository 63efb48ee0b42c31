/*
 * Turns a SignInActivity into a SignInActivitySubcomponent that shares this builder's app
 * component.
 */
package app.injection;

import com.miroro.inhome.authentication.SignInActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class SignInActivitySubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public SignInActivitySubcomponentBuilder(AppComponent component,
      Object unused) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    SignInActivity arg = (SignInActivity) seedInstance;
    // A null seed passes the cast, so this check rejects it with a NullPointerException.
    Objects.requireNonNull(arg);
    return new SignInActivitySubcomponent(component, arg);
  }
}
