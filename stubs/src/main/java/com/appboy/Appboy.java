// Stand-in for the marketing-push SDK's entry point (com.appboy.Appboy; the com.appboy SDK is not
// served by Maven Central). It keeps the configuration and the current user in memory; nothing is
// sent.
package com.appboy;

import android.content.Context;
import android.net.Uri;

import com.appboy.configuration.AppboyConfig;

public final class Appboy {
  private static Appboy instance;
  private static AppboyConfig config;

  private final String deviceId = java.util.UUID.randomUUID().toString();
  private AppboyUser currentUser;

  public static synchronized boolean configure(Context context, AppboyConfig appboyConfig) {
    config = appboyConfig;
    return true;
  }

  public static synchronized Appboy getInstance(Context context) {
    if (instance == null) {
      instance = new Appboy();
    }
    return instance;
  }

  public synchronized void changeUser(String userId) {
    if (currentUser == null || !currentUser.getUserId().equals(userId)) {
      currentUser = new AppboyUser(userId);
    }
  }

  public synchronized AppboyUser getCurrentUser() {
    return currentUser;
  }

  private String pushToken;

  public synchronized void registerAppboyPushMessages(String token) {
    pushToken = token;
  }

  public synchronized String getPushToken() {
    return pushToken;
  }

  public String getDeviceId() {
    return deviceId;
  }

  /**
   * The SDK's background step that takes a flag (R8's static for a posted lambda, called by
   * app.camera.StateRunnable's kind 1): its work is with the SDK's server and storage, which this
   * stand-in doesn't have, so it has nothing to do.
   */
  public static void v(Appboy appboy, boolean flag) {
  }

  /**
   * The SDK's posted background step on the instance (R8's static, called by androidx.activity.e_2's
   * kind 5): its work is with the SDK's server and storage, which this stand-in doesn't have.
   */
  public static void d(Appboy appboy) {
  }

  /**
   * The SDK's posted step that takes one of its internal values (R8's static, called by
   * app.camera3.TaskRunnable's kind 6): its work is with the SDK's server and storage.
   */
  public static void g(Appboy appboy, bo.app.c2_2 value) {
  }

  /**
   * The SDK's posted step of getCurrentUser(callback) (R8's static, called by
   * app.camera3.DeferredAction's kind 5): hands the current user to the callback.
   */
  public static void G(Appboy appboy, com.appboy.events.IValueCallback<AppboyUser> callback) {
    callback.onSuccess(appboy.getCurrentUser());
  }

  /**
   * The SDK's posted steps that take an activity, a string and a context (R8's statics, called by
   * app.camera3.CameraActionRunnable's kinds 7 to 9, and n by app.camera3.ActionRunnable's kind 7):
   * their work is with the SDK's server and storage, which this stand-in doesn't have.
   */
  public static void m(Appboy appboy, android.app.Activity activity) {
  }

  public static void n(Appboy appboy, android.app.Activity activity) {
  }

  public static void t(Appboy appboy, String value) {
  }

  public static void H(Appboy appboy, Context context) {
  }

  /**
   * The endpoint provider's step: the SDK's request URI sent to the given endpoint host instead
   * (the stand-in sends nothing, but hands back the URI a request would use).
   */
  public static Uri a(String endpoint, Uri uri) {
    return uri.buildUpon().encodedAuthority(endpoint).build();
  }
}
