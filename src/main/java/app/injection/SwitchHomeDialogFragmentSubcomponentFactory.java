package app.injection;

import com.miroro.inhome.lock.multiple_address.SwitchHomeDialogFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class SwitchHomeDialogFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  /**
   * The module argument (an R8-merged class of the scanner SDK) is ignored, so null is harmless.
   */
  public SwitchHomeDialogFragmentSubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    return new SwitchHomeDialogFragmentMembersInjector(component,
        Objects.requireNonNull((SwitchHomeDialogFragment) instance));
  }
}
