/*
 * Pairs a non-null LevelUpgradeActivity with the stored AppComponent in a new
 * LevelUpgradeActivityInjector.
 */
package app.injection;

import com.miroro.inhome.level.upgrade.LevelUpgradeActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class LevelUpgradeActivitySubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public LevelUpgradeActivitySubcomponentFactory(AppComponent component,
      Object module) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null instance throws NullPointerException, and any other type throws ClassCastException.
    return new LevelUpgradeActivityInjector(component,
        Objects.requireNonNull((LevelUpgradeActivity) instance));
  }
}
