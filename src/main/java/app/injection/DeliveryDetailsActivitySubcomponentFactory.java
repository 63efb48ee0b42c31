/*
 * Turns a DeliveryDetailsActivity into its members injector, bound to the AppComponent this
 * factory was built with.
 */
package app.injection;

import com.miroro.inhome.delivery.details.DeliveryDetailsActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DeliveryDetailsActivitySubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public DeliveryDetailsActivitySubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null instance passes the cast and then fails in requireNonNull with NullPointerException,
    // while a different type fails at the cast with ClassCastException.
    return new DeliveryDetailsActivityMembersInjector(component,
        Objects.requireNonNull((DeliveryDetailsActivity) instance));
  }
}
