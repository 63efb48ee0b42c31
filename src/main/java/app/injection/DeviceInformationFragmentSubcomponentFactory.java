/*
 * Produces the members injector for a DeviceInformationFragment, bound to the AppComponent this
 * factory stores.
 */
package app.injection;

import com.miroro.inhome.settings.DeviceInformationFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DeviceInformationFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public DeviceInformationFragmentSubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null instance fails in requireNonNull with NullPointerException, and a wrong type fails at
    // the cast with ClassCastException.
    return new DeviceInformationFragmentMembersInjector(component,
        Objects.requireNonNull((DeviceInformationFragment) instance));
  }
}
