// Stand-in for the marketing-push SDK's in-app message web view client (com.appboy.ui; the com.appboy
// SDK is not served by Maven Central), with the step it posts once a page has loaded (a). The
// stand-in SDK shows no in-app messages, so no page loads and the step has nothing to report.
package com.appboy.ui.inappmessage;

import android.webkit.WebViewClient;

public final class InAppMessageWebViewClient extends WebViewClient {
  public static void a(InAppMessageWebViewClient client) {
  }
}
