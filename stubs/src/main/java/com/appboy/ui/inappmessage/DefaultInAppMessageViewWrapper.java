// Stand-in for the marketing-push SDK's in-app message view wrapper (com.appboy.ui; the com.appboy SDK
// is not served by Maven Central). The stand-in SDK shows no in-app messages, so there is none to close.
package com.appboy.ui.inappmessage;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class DefaultInAppMessageViewWrapper {
  private DefaultInAppMessageViewWrapper() {}

  /** Closes the in-app message on screen; the stand-in never shows one. */
  public static void b() {}

  /** A click on the message's view (the app's merged click host calls it); the stand-in has none on screen. */
  public static void a(DefaultInAppMessageViewWrapper wrapper, View view) {}
  /** Applies the insets to the in-app message view; the stand-in has none on screen, so they pass on unchanged. */
  public static WindowInsetsCompat e(View messageView, View view, WindowInsetsCompat insets) {
    return insets;
  }
}
