/*
 * Turns a SignInHomeFragment into a SignInHomeFragmentInjector bound to this builder's component;
 * the constructor keeps only the component.
 */
package app.injection;

import com.miroro.inhome.authentication.SignInHomeFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class SignInHomeFragmentSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public SignInHomeFragmentSubcomponentBuilder(AppComponent component,
      Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    SignInHomeFragment arg = (SignInHomeFragment) seedInstance;
    // Null passes the cast, so this check rejects it with a NullPointerException before an
    // injector is built.
    Objects.requireNonNull(arg);
    return new SignInHomeFragmentInjector(component, arg);
  }
}
