/*
 * Sets the view model factory on a StagingLoginFragment from the AppComponent's viewModelFactory
 * provider.
 */
package app.injection;

import com.miroro.inhome.authentication.proxyauth.StagingLoginFragment;

import dagger.android.AndroidInjector;

public final class StagingLoginFragmentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public StagingLoginFragmentMembersInjector(AppComponent component,
      StagingLoginFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // Any instance that is not a StagingLoginFragment throws ClassCastException here.
    injectField0((StagingLoginFragment) instance);
  }

  private void injectField0(StagingLoginFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
