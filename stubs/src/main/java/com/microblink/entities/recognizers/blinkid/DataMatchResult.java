// Stand-in for the ID-scanner SDK's front/back data match outcome (com.microblink, not served by
// Maven Central).
package com.microblink.entities.recognizers.blinkid;

public enum DataMatchResult {
  Failed
}
