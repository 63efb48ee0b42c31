package app.injection;

import com.miroro.inhome.lock.multiple_address.SwitchHomeDialogFragment;

import app.camera4.NativeMath;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class SwitchHomeDialogFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  /**
   * The module argument is ignored, so null is harmless.
   */
  public SwitchHomeDialogFragmentSubcomponentFactory(AppComponent component,
      NativeMath module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    return new SwitchHomeDialogFragmentMembersInjector(component,
        Objects.requireNonNull((SwitchHomeDialogFragment) instance));
  }
}
