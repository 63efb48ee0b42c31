/*
 * Click handler that shows a bottom sheet for a stored QR code string over the fragment's
 * activity. On click it hands the view to a capture hook, packs the code into an arguments bundle
 * and shows a new QrCodeBottomSheetFragment through the activity's support fragment manager.
 */
package onboarding;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.heapanalytics.android.internal.HeapInternal;
import com.miroro.inhome.onboarding.QrCodeBottomSheetFragment;
import com.miroro.inhome.onboarding.QrCodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class QrCodeClickListener implements View.OnClickListener {

    public final String code;
    public final QrCodeFragment fragment;

    public QrCodeClickListener(String code, QrCodeFragment fragment) {
        this.code = code;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        String qrCode = this.code;
        Fragment host = this.fragment;
        HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullExpressionValue(qrCode, "code");
        Bundle args = new Bundle();
        // The code goes in under the key ARG_QR_CODE, so any change of key has to be matched
        // wherever these arguments are read.
        args.putCharSequence("ARG_QR_CODE", (CharSequence) qrCode);
        QrCodeBottomSheetFragment fragment = new QrCodeBottomSheetFragment();
        fragment.setArguments(args);
        FragmentActivity activity = host.getActivity();
        // If the fragment is no longer attached, getActivity returns null and the sheet is
        // silently not shown.
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                fragment.show(supportFragmentManager, "qr_bottom_sheet");
            }
        }

    }
}
