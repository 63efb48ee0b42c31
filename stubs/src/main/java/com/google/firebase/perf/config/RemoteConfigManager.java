// Stand-in for Firebase Performance's remote-config manager (not served by Maven Central).
package com.google.firebase.perf.config;

public class RemoteConfigManager {
  /**
   * The step after Remote Config's fetch-and-activate answered (the tree's merged MultiAdapter calls
   * it): the stand-in keeps no remote values, so there is nothing to copy into the manager's cache.
   */
  public static void a(RemoteConfigManager manager, Boolean activated) {
  }
}
