/*
 * Turns a HomeFragment into a HomeFragmentMembersInjector, handing it this builder's component and
 * the fragment.
 */
package app.injection;

import com.miroro.inhome.HomeFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class HomeFragmentSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public HomeFragmentSubcomponentBuilder(AppComponent component,
      Object unused) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    HomeFragment arg = (HomeFragment) seedInstance;
    // Null passes the cast, so this check rejects it before the injector is created.
    Objects.requireNonNull(arg);
    return new HomeFragmentMembersInjector(component, arg);
  }
}
