/*
 * Creates the members injector for a HomebaseAuthFragment, using the AppComponent this factory
 * holds.
 */
package app.injection;

import com.miroro.inhome.onboarding.HomebaseAuthFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class HomebaseAuthFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public HomebaseAuthFragmentSubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null instance throws NullPointerException from requireNonNull, and a different type throws
    // ClassCastException.
    return new HomebaseAuthFragmentMembersInjector(component,
        Objects.requireNonNull((HomebaseAuthFragment) instance));
  }
}
