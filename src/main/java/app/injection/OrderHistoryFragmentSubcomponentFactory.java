/*
 * Builds the members injector for an OrderHistoryFragment from the stored AppComponent.
 */
package app.injection;

import com.miroro.inhome.delivery.past_deliveries.OrderHistoryFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class OrderHistoryFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public OrderHistoryFragmentSubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null fragment throws NullPointerException, and any other type throws ClassCastException.
    return new OrderHistoryFragmentMembersInjector(component,
        Objects.requireNonNull((OrderHistoryFragment) instance));
  }
}
