// Stand-in for the marketing-push SDK's image loader (com.appboy.lrucache; the SDK is not served by
// Maven Central). The stand-in SDK loads no images, so its caches hold nothing.
package com.appboy.lrucache;

import android.graphics.Bitmap;

public final class AppboyLruImageLoader {
  private AppboyLruImageLoader() {}

  /** The loader's posted cache step (R8's nested c_2; app.camera3.TaskRunnable's kind 7). */
  public static final class c_2 {
    private c_2() {}

    /** A loaded bitmap handed to the cache; the stand-in keeps none. */
    public static void a(c_2 step, Bitmap bitmap) {}
  }
}
