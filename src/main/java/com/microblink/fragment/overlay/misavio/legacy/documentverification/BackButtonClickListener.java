/*
 * Click listener that records each click through the Heap analytics capture hook, then passes it
 * to the held activity's back-press handling.
 */
package com.microblink.fragment.overlay.misavio.legacy.documentverification;

import android.app.Activity;
import android.view.View;

import com.heapanalytics.android.internal.HeapInternal;

public class BackButtonClickListener implements View.OnClickListener {

    public final Activity activity;

    public BackButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
        activity.onBackPressed();
    }
}
