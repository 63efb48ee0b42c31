/*
 * Fills the view model factory of a SwitchHomeDialogFragment, taking a value from the
 * AppComponent's viewModelFactory provider on each inject call.
 */
package app.injection;

import com.miroro.inhome.lock.multiple_address.SwitchHomeDialogFragment;

import dagger.android.AndroidInjector;

public final class SwitchHomeDialogFragmentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public SwitchHomeDialogFragmentMembersInjector(AppComponent component,
      SwitchHomeDialogFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException for any other type, and the field stays unset.
    injectField0((SwitchHomeDialogFragment) instance);
  }

  private void injectField0(SwitchHomeDialogFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
