/*
 * Builds a DeviceInfoMembersInjector for a FulfillmentInstructionsSheet, using the stored
 * AppComponent.
 */
package app.injection;

import app.fulfillment.FulfillmentInstructionsSheet;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DeviceInfoSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public DeviceInfoSubcomponentFactory(AppComponent component, Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null sheet throws NullPointerException, and any other type throws ClassCastException.
    return new DeviceInfoMembersInjector(component,
        Objects.requireNonNull((FulfillmentInstructionsSheet) instance));
  }
}
