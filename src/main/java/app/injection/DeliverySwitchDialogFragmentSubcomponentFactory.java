/*
 * Creates the members injector for a DeliverySwitchDialogFragment, tied to the AppComponent this
 * factory holds.
 */
package app.injection;

import com.miroro.inhome.delivery.details.DeliverySwitchDialogFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DeliverySwitchDialogFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public DeliverySwitchDialogFragmentSubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null instance ends in NullPointerException from requireNonNull, and a non-fragment type
    // throws ClassCastException at the cast.
    return new DeliverySwitchDialogFragmentMembersInjector(component,
        Objects.requireNonNull((DeliverySwitchDialogFragment) instance));
  }
}
