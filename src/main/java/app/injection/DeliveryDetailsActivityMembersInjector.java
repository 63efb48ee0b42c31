/*
 * Fills a DeliveryDetailsActivity's injectable fields from the shared AppComponent. inject casts
 * the instance, sets its view model factory, then sets its fragment injector, and finally reads
 * the component's push preferences provider.
 */
package app.injection;

import com.miroro.inhome.delivery.details.DeliveryDetailsActivity;

import dagger.android.AndroidInjector;
import push.notifications.PushPreferences;

public final class DeliveryDetailsActivityMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public DeliveryDetailsActivityMembersInjector(AppComponent component,
      DeliveryDetailsActivity activity) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // Any instance that is not a DeliveryDetailsActivity throws ClassCastException here, before
    // any field is set.
    injectField0((DeliveryDetailsActivity) instance);
    injectField1((DeliveryDetailsActivity) instance);
    // The provided value is not stored.
    PushPreferences pushPreferences = component.pushPreferences.get();
  }

  private void injectField0(DeliveryDetailsActivity instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }

  private void injectField1(DeliveryDetailsActivity instance) {
    instance.fragmentInjector = component.dispatchingAndroidInjector();
  }
}
