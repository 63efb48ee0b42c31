package app.di2;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Application that injects itself once, on creation or on the first request for its injector.
 */

public abstract class DaggerBaseApp extends Application implements HasAndroidInjector {

  /**
   * Volatile, so the unlocked check sees a value written under the lock.
   */
  public volatile DispatchingAndroidInjector<Object> injector;

  /** Returns the injector that injects this application. */
  public abstract AndroidInjector<?> applicationInjector();

  @Override
  public AndroidInjector<Object> androidInjector() {
    ensureInjected();
    return injector;
  }

  public final void ensureInjected() {
    if (injector == null) {
      synchronized (this) {
        // Checked again under the lock so that injection runs only once.
        if (injector == null) {
          //noinspection unchecked
          ((AndroidInjector) applicationInjector()).inject(this);
          // Injection itself must fill this field, or the exception below is thrown.
          if (injector == null) {
            throw new IllegalStateException(
              "The AndroidInjector returned from applicationInjector() did not inject the "
                + "DaggerApplication");
          }
        }
      }
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ensureInjected();
  }
}
