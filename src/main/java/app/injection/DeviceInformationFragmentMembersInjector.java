/*
 * Sets the view model factory on a DeviceInformationFragment, drawing a value from the
 * AppComponent's viewModelFactory provider each time inject runs.
 */
package app.injection;

import com.miroro.inhome.settings.DeviceInformationFragment;

import dagger.android.AndroidInjector;

public final class DeviceInformationFragmentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public DeviceInformationFragmentMembersInjector(AppComponent component,
      DeviceInformationFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // Passing anything other than a DeviceInformationFragment throws ClassCastException.
    injectField0((DeviceInformationFragment) instance);
  }

  private void injectField0(DeviceInformationFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
