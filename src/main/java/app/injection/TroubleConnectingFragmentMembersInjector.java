/*
 * Sets the view model factory on a TroubleConnectingFragment from the AppComponent's
 * viewModelFactory provider.
 */
package app.injection;

import com.miroro.inhome.onboarding.TroubleConnectingFragment;

import dagger.android.AndroidInjector;

public final class TroubleConnectingFragmentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public TroubleConnectingFragmentMembersInjector(AppComponent component,
      TroubleConnectingFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // Passing any other instance type throws ClassCastException before the assignment.
    injectField0((TroubleConnectingFragment) instance);
  }

  private void injectField0(TroubleConnectingFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
