/*
 * Builds a DeliveryCompletedDialogInjector for a given dialog, reusing this builder's component.
 */
package app.injection;

import com.miroro.inhome.delivery.DeliveryCompletedDialog;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class DeliveryCompletedDialogSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public DeliveryCompletedDialogSubcomponentBuilder(AppComponent component,
      Object unused) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    DeliveryCompletedDialog arg = (DeliveryCompletedDialog) seedInstance;
    // A null seed passes the cast, so this check stops it with a NullPointerException.
    Objects.requireNonNull(arg);
    return new DeliveryCompletedDialogInjector(component, arg);
  }
}
