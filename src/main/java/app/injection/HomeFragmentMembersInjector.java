/*
 * Sets the view model factory on a HomeFragment from the AppComponent's viewModelFactory provider.
 */
package app.injection;

import com.miroro.inhome.HomeFragment;

import dagger.android.AndroidInjector;

public final class HomeFragmentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public HomeFragmentMembersInjector(AppComponent component,
      HomeFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // Any other instance type throws ClassCastException here.
    injectField0((HomeFragment) instance);
  }

  private void injectField0(HomeFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
