/*
 * Injects a FulfillmentInstructionsSheet. inject casts the instance and sets its analytics tracker
 * from the AppComponent's analyticsTracker provider.
 */
package app.injection;

import app.fulfillment.FulfillmentInstructionsSheet;
import dagger.android.AndroidInjector;

public final class DeviceInfoMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public DeviceInfoMembersInjector(AppComponent component,
      FulfillmentInstructionsSheet sheet) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException for any type other than FulfillmentInstructionsSheet.
    injectField0((FulfillmentInstructionsSheet) instance);
  }

  private void injectField0(FulfillmentInstructionsSheet instance) {
    instance.analyticsTracker = component.analyticsTracker.get();
  }
}
