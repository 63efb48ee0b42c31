/*
 * Injects a SignInActivity with its view-model factory and fragment injector, then gives it a new
 * SessionPrefs built from the application instance and the environment currently provided by the
 * component. Every inject call builds a new SessionPrefs, so it reflects the environment in effect
 * at that moment.
 */
package app.injection;

import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.authentication.SignInActivity;

import app.config3.Environment2;
import app.inhome.SessionPrefs;
import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;

public final class SignInActivitySubcomponent implements AndroidInjector {
  public final AppComponent component;

  public SignInActivitySubcomponent(AppComponent component,
      SignInActivity signInActivity) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    SignInActivity activity = (SignInActivity) arg;

    activity.viewModelFactory = component.viewModelFactory.get();
    activity.fragmentInjector = component.dispatchingAndroidInjector();

    InHomeApplication app = InHomeApplication.app;
    // If the static application field is unset, this throws after the two fields above have
    // already been assigned.
    if (app == null) {
      Intrinsics.throwUninitializedPropertyAccessException("app");
      throw null;
    }
    Environment2 appEnv = component.appEnvironment.get();
    Intrinsics.checkNotNullParameter(appEnv, "appEnv");
    // The environment was checked for null just above; the two fixed strings are passed to
    // SessionPrefs unchanged.
    activity.authPrefManager = new SessionPrefs(app, "inhomeKey", "walmart_session", appEnv);
  }
}
