/*
 * Turns an OnBoardingInstallationLevel into an OnBoardingInstallationLevelInjector bound to this
 * builder's component; the constructor keeps only the component.
 */
package app.injection;

import com.miroro.inhome.onboarding.OnBoardingInstallationLevel;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class OnBoardingInstallationLevelSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public OnBoardingInstallationLevelSubcomponentBuilder(AppComponent component,
      Object nativeMath) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    OnBoardingInstallationLevel arg = (OnBoardingInstallationLevel) seedInstance;
    // A null seed passes the cast, so this check rejects it with a NullPointerException before any
    // injector exists.
    Objects.requireNonNull(arg);
    return new OnBoardingInstallationLevelInjector(component, arg);
  }
}
