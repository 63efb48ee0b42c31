/*
 * Hands a non-null PairLevelAccountActivity to a new PairLevelAccountActivityInjector, together
 * with the stored AppComponent.
 */
package app.injection;

import com.miroro.inhome.level.pairing.PairLevelAccountActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class PairLevelAccountActivitySubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public PairLevelAccountActivitySubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null instance fails with NullPointerException, and an instance of another type fails with
    // ClassCastException.
    return new PairLevelAccountActivityInjector(component,
        Objects.requireNonNull((PairLevelAccountActivity) instance));
  }
}
