/*
 * Hands a non-null DeviceSetupFragment to a new DeviceSetupFragmentInjector, together with the
 * AppComponent this factory was built with.
 */
package app.injection;

import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DeviceSetupFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public DeviceSetupFragmentSubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null fragment throws NullPointerException, and a different type throws ClassCastException.
    return new DeviceSetupFragmentInjector(component,
        Objects.requireNonNull((DeviceSetupFragment) instance));
  }
}
