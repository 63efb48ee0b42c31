package app.injection;

import com.miroro.inhome.delivery.past_deliveries.OrderHistoryFragment;

import dagger.android.AndroidInjector;

/**
 * Injects an OrderHistoryFragment's view model factory and then its analytics tracker, each taken
 * from the AppComponent's matching provider.
 */
public final class OrderHistoryFragmentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public OrderHistoryFragmentMembersInjector(AppComponent component,
      OrderHistoryFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // A wrong instance type fails on the first cast with ClassCastException, so neither field is
    // set.
    injectField0((OrderHistoryFragment) instance);
    injectField1((OrderHistoryFragment) instance);
  }

  private void injectField0(OrderHistoryFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }

  private void injectField1(OrderHistoryFragment instance) {
    instance.analyticsTracker = component.analyticsTracker.get();
  }
}
