// Stand-in for the marketing-push SDK's web view client listener (com.appboy.ui; the com.appboy SDK is
// not served by Maven Central): told when an in-app message's page finished loading.
package com.appboy.ui.inappmessage.listeners;

public interface IWebViewClientStateListener {
  void onPageFinished();
}
