/*
 * Receives a Boolean from a WebView script call and logs under the scheduler tag when it is true;
 * false is ignored.
 */
package app.schedule;

import android.webkit.ValueCallback;

import com.miroro.inhome.schedule.BaseInAppWebViewActivity;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class RemovedTokenCallback implements ValueCallback {

  public static final RemovedTokenCallback INSTANCE = new RemovedTokenCallback();

  @Override
  public final void onReceiveValue(final Object o) {
    int defaultMode = BaseInAppWebViewActivity.DEFAULT_MODE;
    Intrinsics.checkNotNullExpressionValue((Boolean) o, "it");
    // A null value has already thrown at the not-null check above.
    if ((boolean) (Boolean) o) {
      Logger2.tag("scheduler").log("removed token", new Object[0]);
    }
  }
}
