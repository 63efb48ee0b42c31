// Stand-in for Heap's auto-capture hooks (not served by Maven Central): captures are dropped.
package com.heapanalytics.android.internal;

import android.view.View;
import android.widget.TextView;

public final class HeapInternal {
  private HeapInternal() {}

  public static void capture_android_view_View_OnClickListener_onClick(View view) {}

  public static void suppress_android_widget_TextView_setText(TextView view, CharSequence text) {
    view.setText(text);
  }
}
