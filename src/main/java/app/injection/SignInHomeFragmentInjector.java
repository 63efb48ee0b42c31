/*
 * Gives a SignInHomeFragment its view-model factory from the app component when inject receives
 * that fragment.
 */
package app.injection;

import com.miroro.inhome.authentication.SignInHomeFragment;

import dagger.android.AndroidInjector;

public final class SignInHomeFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public SignInHomeFragmentInjector(AppComponent component,
      SignInHomeFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    // Any other type fails here with ClassCastException before the field is assigned.
    SignInHomeFragment instance = (SignInHomeFragment) arg;
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
