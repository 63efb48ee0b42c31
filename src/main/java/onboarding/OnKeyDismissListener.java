/*
 * Key listener for the onboarding completion fragment that treats the back key as a request to
 * close the hosting activity.
 */
package onboarding;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.miroro.inhome.onboarding.OnBoardingCompletionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OnKeyDismissListener implements View.OnKeyListener {

    public final OnBoardingCompletionFragment fragment;

    public OnKeyDismissListener(OnBoardingCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Fragment owner = this.fragment;
        int code = OnBoardingCompletionFragment.defaultCode;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        // 4 is the back key
        if (keyCode == 4) {
            // A detached fragment gets null here, so nothing is finished, yet the key still counts
            // as handled.
            Activity activity = owner.getActivity();
            if (activity != null) {
                activity.finish();
            }

            return true;
        } else {
            // Every other key is left to default handling.
            return false;
        }
    }
}
