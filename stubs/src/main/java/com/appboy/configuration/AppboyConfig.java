// Stand-in for the marketing-push SDK's configuration (com.appboy.configuration.AppboyConfig; not
// served by Maven Central): the builder keeps what it is given.
package com.appboy.configuration;

public final class AppboyConfig {
  public final boolean firebaseMessagingRegistration;
  public final String firebaseSenderId;
  public final String apiKey;
  public final String customEndpoint;
  public final String largeNotificationIcon;
  public final String smallNotificationIcon;
  public final boolean handlePushDeepLinksAutomatically;

  AppboyConfig(Builder b) {
    firebaseMessagingRegistration = b.firebaseMessagingRegistration;
    firebaseSenderId = b.firebaseSenderId;
    apiKey = b.apiKey;
    customEndpoint = b.customEndpoint;
    largeNotificationIcon = b.largeNotificationIcon;
    smallNotificationIcon = b.smallNotificationIcon;
    handlePushDeepLinksAutomatically = b.handlePushDeepLinksAutomatically;
  }

  public static final class Builder {
    boolean firebaseMessagingRegistration;
    String firebaseSenderId;
    String apiKey;
    String customEndpoint;
    String largeNotificationIcon;
    String smallNotificationIcon;
    boolean handlePushDeepLinksAutomatically;

    public Builder setIsFirebaseCloudMessagingRegistrationEnabled(boolean enabled) {
      firebaseMessagingRegistration = enabled;
      return this;
    }

    public Builder setFirebaseCloudMessagingSenderIdKey(String senderId) {
      firebaseSenderId = senderId;
      return this;
    }

    public Builder setApiKey(String key) {
      apiKey = key;
      return this;
    }

    public Builder setCustomEndpoint(String endpoint) {
      customEndpoint = endpoint;
      return this;
    }

    public Builder setLargeNotificationIcon(String icon) {
      largeNotificationIcon = icon;
      return this;
    }

    public Builder setSmallNotificationIcon(String icon) {
      smallNotificationIcon = icon;
      return this;
    }

    public Builder setHandlePushDeepLinksAutomatically(boolean handle) {
      handlePushDeepLinksAutomatically = handle;
      return this;
    }

    public AppboyConfig build() {
      return new AppboyConfig(this);
    }
  }
}
