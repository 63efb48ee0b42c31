/*
 * Creates a ConfirmAddressFragmentInjector for a given fragment, using the component passed to
 * this builder's one-argument constructor.
 */
package app.injection;

import com.miroro.inhome.lock.multiple_address.ConfirmAddressFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class ConfirmAddressFragmentSubcomponentBuilder
    implements AndroidInjector.Factory {
  public final AppComponent component;

  public ConfirmAddressFragmentSubcomponentBuilder(AppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    ConfirmAddressFragment arg = (ConfirmAddressFragment) seedInstance;
    // Null passes the cast, so this check rejects it before any injector is built.
    Objects.requireNonNull(arg);
    return new ConfirmAddressFragmentInjector(component, arg);
  }
}
