package app.provider;

import app.di2.HasAndroidInjector;
import dagger.android.AndroidInjector;

/** Injects an activity (or any target) through the injector that its application holds. */
public final class ActivityInjector {
  private ActivityInjector() {}

  public static void inject(Object target, HasAndroidInjector host) {
    AndroidInjector<Object> injector = host.androidInjector();
    if (injector == null) {
      throw new NullPointerException(
          String.format("%s.androidInjector() returned null", host.getClass()));
    }
    injector.inject(target);
  }
}
