package app.di2;

import dagger.android.AndroidInjector;

/**
 * The application must implement this, or DaggerBaseReceiver throws on receive. It is dagger's
 * HasAndroidInjector too, which fragments (AndroidSupportInjection) look for.
 */
public interface HasAndroidInjector extends dagger.android.HasAndroidInjector {

  AndroidInjector<Object> androidInjector();
}
