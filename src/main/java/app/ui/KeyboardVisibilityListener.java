package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.miroro.inhome.authentication.authorization.VerifyPhoneFragment;
import com.miroro.inhome.core.models.common.BaseViewModelFragment;

import databinding.FragmentVerifyPhoneBinding;

/**
 * Hides the verify-phone footer while the keyboard covers the bottom of the window, and fades the
 * footer back in otherwise.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VerifyPhoneFragment fragment;

    public KeyboardVisibilityListener(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This runs on every layout pass, so the 400 ms fade from zero alpha only starts when the
     * keyboard is closed and the footer is not already visible.
     */
    @Override
    public final void onGlobalLayout() {
        BaseViewModelFragment baseFragment = this.fragment;
        Rect rect = new Rect();
        ((FragmentVerifyPhoneBinding) baseFragment.getBinding()).rootLayout.getWindowVisibleDisplayFrame(rect);
        // Example: a root height of 2000 with a visible bottom of 1650 leaves 350 hidden. That is
        // above the 300 limit, so the footer is hidden.
        int height = ((FragmentVerifyPhoneBinding) baseFragment.getBinding()).rootLayout.getRootView().getHeight();
        // More than 15% of the root height hidden means the keyboard is open.
        if (height - rect.bottom > height * 0.15) {
            ((FragmentVerifyPhoneBinding) baseFragment.getBinding()).footer.setVisibility(View.GONE);
        } else if (((FragmentVerifyPhoneBinding) baseFragment.getBinding()).footer.getVisibility() != View.VISIBLE) {
            ((FragmentVerifyPhoneBinding) baseFragment.getBinding()).footer.setAlpha(0.0F);
            ((FragmentVerifyPhoneBinding) baseFragment.getBinding()).footer.setVisibility(View.VISIBLE);
            ((FragmentVerifyPhoneBinding) baseFragment.getBinding()).footer.animate().alpha(1.0F).setDuration(400L).start();
        }
    }

}
