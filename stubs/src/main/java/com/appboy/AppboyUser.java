// Stand-in for the marketing-push SDK's user (com.appboy.AppboyUser; not served by Maven Central):
// attributes are kept in memory.
package com.appboy;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AppboyUser {
  private final String userId;
  private final Map<String, Set<String>> arrays = new HashMap<>();
  private String email;
  private String firstName;

  AppboyUser(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }

  public synchronized boolean addToCustomAttributeArray(String key, String value) {
    return arrays.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(value);
  }

  public synchronized boolean removeFromCustomAttributeArray(String key, String value) {
    Set<String> values = arrays.get(key);
    return values != null && values.remove(value);
  }

  /**
   * Always returns true and keeps any string as given, while the SDK's own setter refuses a
   * malformed address and returns false.
   */
  public synchronized boolean setEmail(String email) {
    this.email = email;
    return true;
  }

  public synchronized boolean setFirstName(String firstName) {
    this.firstName = firstName;
    return true;
  }
}
