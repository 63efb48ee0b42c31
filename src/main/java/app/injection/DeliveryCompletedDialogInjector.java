/*
 * Gives a DeliveryCompletedDialog an in-app review manager and an analytics tracker, each taken
 * from a provider on the app component.
 */
package app.injection;

import com.miroro.inhome.delivery.DeliveryCompletedDialog;

import dagger.android.AndroidInjector;

public final class DeliveryCompletedDialogInjector implements AndroidInjector {
  public final AppComponent component;

  public DeliveryCompletedDialogInjector(AppComponent component,
      DeliveryCompletedDialog dialog) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    DeliveryCompletedDialog instance = (DeliveryCompletedDialog) arg;
    // Both fields are fetched from their providers on every inject call; the cast above first
    // rejects any other type.
    instance.inAppReviewManager = component.inAppReviewManager.get();
    instance.analyticsTracker = component.analyticsTracker.get();
  }
}
