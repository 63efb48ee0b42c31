package app.injection;

import com.miroro.inhome.core.models.customTabs.CustomTabManager;
import com.miroro.inhome.onboarding.HomebaseAuthFragment;

import dagger.android.AndroidInjector;

/**
 * Fills three fields on a HomebaseAuthFragment in a fixed order. The view model factory and the
 * analytics tracker come from the AppComponent's providers, and the custom tab manager is built
 * locally.
 */
public final class HomebaseAuthFragmentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public HomebaseAuthFragmentMembersInjector(AppComponent component,
      HomebaseAuthFragment fragment) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // Each helper casts again, so a wrong type fails on the first call with ClassCastException and
    // leaves every field unset.
    injectField0((HomebaseAuthFragment) instance);
    injectField1((HomebaseAuthFragment) instance);
    injectField2((HomebaseAuthFragment) instance);
  }

  private void injectField0(HomebaseAuthFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }

  private void injectField1(HomebaseAuthFragment instance) {
    // This is built with new rather than taken from the component, so each injection gives the
    // fragment its own CustomTabManager.
    instance.customTabManager = new CustomTabManager();
  }

  private void injectField2(HomebaseAuthFragment instance) {
    instance.analyticsTracker = component.analyticsTracker.get();
  }
}
