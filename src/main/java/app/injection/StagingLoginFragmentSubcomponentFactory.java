package app.injection;

import com.miroro.inhome.authentication.proxyauth.StagingLoginFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class StagingLoginFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  /**
   * The module argument (an R8-merged class of the scanner SDK) is never read, so null is accepted here.
   */
  public StagingLoginFragmentSubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    return new StagingLoginFragmentMembersInjector(component,
        Objects.requireNonNull((StagingLoginFragment) instance));
  }
}
