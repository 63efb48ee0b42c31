/*
 * Gives a ConfirmAddressFragment its view-model factory from the app component; that factory is
 * the only field this injector sets.
 */
package app.injection;

import com.miroro.inhome.lock.multiple_address.ConfirmAddressFragment;

import dagger.android.AndroidInjector;

public final class ConfirmAddressFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public ConfirmAddressFragmentInjector(AppComponent component,
      ConfirmAddressFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object arg) {
    // Any other type fails here with ClassCastException, before the field is assigned.
    ConfirmAddressFragment fragment = (ConfirmAddressFragment) arg;
    fragment.viewModelFactory = component.viewModelFactory.get();
  }
}
