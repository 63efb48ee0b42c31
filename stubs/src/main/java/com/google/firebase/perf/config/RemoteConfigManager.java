// Stand-in for Firebase Performance's remote-config manager (not served by Maven Central).
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
