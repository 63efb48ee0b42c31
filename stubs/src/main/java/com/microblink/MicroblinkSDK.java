// Stand-in for the ID-scanner SDK's licence entry point (com.microblink.MicroblinkSDK, not served
// by Maven Central). There is no licence server here: every licence is refused.
package com.microblink;

import android.content.Context;

import com.microblink.licence.exception.LicenceKeyException;

public final class MicroblinkSDK {
  private MicroblinkSDK() {}

  /** Sets the licence from an asset file; this stand-in always refuses it. */
  public static void a(String licenceFile, Context context) {
    throw new LicenceKeyException("Licence " + licenceFile + " refused: no licence server");
  }
}
