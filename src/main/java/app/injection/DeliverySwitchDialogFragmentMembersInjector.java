/*
 * Sets the view model factory on a DeliverySwitchDialogFragment, taking a value from the
 * AppComponent's viewModelFactory provider on each inject call.
 */
package app.injection;

import com.miroro.inhome.delivery.details.DeliverySwitchDialogFragment;

import dagger.android.AndroidInjector;

public final class DeliverySwitchDialogFragmentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public DeliverySwitchDialogFragmentMembersInjector(AppComponent component,
      DeliverySwitchDialogFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // Any other instance type fails here with ClassCastException, and no field is set.
    injectField0((DeliverySwitchDialogFragment) instance);
  }

  private void injectField0(DeliverySwitchDialogFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
