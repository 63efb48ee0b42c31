// Stand-in for Play asset delivery's service client under its obfuscated name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// the package name (a), the connection to the Play Store's asset-pack service (d), the
// client's version bundle (a()) and its logger (g).
package com.google.android.play.core.oblanex;

import android.os.Bundle;
import oblanex.internal.PackLogger;

public class a_2 {
  public static final PackLogger g = new PackLogger("AssetPackServiceImpl");
  public final String a;
  public final Connection d = new Connection();

  public a_2(String packageName) {
    this.a = packageName;
  }

  public static Bundle a() {
    return new Bundle();
  }

  /** The bound service, null while not connected. */
  public static final class Connection {
    public Object service;
  }
}
