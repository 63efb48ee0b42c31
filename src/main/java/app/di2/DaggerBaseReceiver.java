/*
 * On every broadcast, injects the receiver through the application object's injector, after
 * checking that the application implements HasAndroidInjector and throwing a RuntimeException
 * naming both classes if it does not.
 */
package app.di2;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.support.AppSupport;

import java.util.Objects;

/**
 * Broadcast Receiver that knows about and handles dependency injection
 */
public abstract class DaggerBaseReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Objects.requireNonNull(context, "context");
    // The cast throws ClassCastException before the interface check if the application context is
    // not an Application.
    Application applicationContext = (Application) context.getApplicationContext();
    if (!(applicationContext instanceof HasAndroidInjector)) {
      throw new RuntimeException(String.format("%s does not implement %s",
        applicationContext.getClass().getCanonicalName(),
        HasAndroidInjector.class.getCanonicalName()));
    }

    // Inject this receiver through the application's injector.
    AppSupport.injectAndroid(this, (HasAndroidInjector) applicationContext);
  }
}
