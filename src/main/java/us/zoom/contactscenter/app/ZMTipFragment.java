/*
 * Shows a floating tip through a fragment with no view of its own. Adding the fragment runs
 * onCreate, which gets the tip from the subclass, wraps it in a new ZMTipLayer and lays that layer
 * at full size over the activity's content view. Removing the fragment runs onDestroy, which takes
 * the layer off again. The tip lasts as long as the fragment stays added.
 */
package us.zoom.contactscenter.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.contactscenter.app.widget.ZMTip;
import us.zoom.contactscenter.app.widget.ZMTipLayer;

/**
 * A fragment that shows the tip its subclass makes (onCreateTip) in a tip layer over the whole
 * screen, for as long as it is added; showTip adds it, dismissTip removes it.
 */
public abstract class ZMTipFragment extends Fragment {
    private ZMTipLayer tipLayer;
    private ZMTip tip;

    public abstract ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState);

    public void showTip(FragmentManager fragmentManager, String tag) {
        showTip(fragmentManager, tag, 0);
    }

    /** A positive duration dismisses the tip after that many milliseconds. */
    public void showTip(FragmentManager fragmentManager, String tag, long durationMs) {
        // commitNow runs the transaction before it returns, so onCreate has normally built
        // tipLayer before the check below. Allowing state loss lets it run after the host has
        // saved its state.
        fragmentManager.beginTransaction().add(this, tag).commitNowAllowingStateLoss();
        // A duration of 0, as the two-argument showTip passes, or less never dismisses. A duration
        // of 3000 posts dismissTip on the layer three seconds later.
        if (durationMs > 0 && tipLayer != null) {
            tipLayer.postDelayed(this::dismissTip, durationMs);
        }
    }

    public void dismissTip() {
        // This guard makes a second call, such as a timed one after a manual dismiss, do nothing.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public ZMTip getTip() {
        return tip;
    }

    public ZMTipLayer getTipLayer() {
        return tipLayer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        tipLayer = new ZMTipLayer(context);
        tip = onCreateTip(context, LayoutInflater.from(context), savedInstanceState);
        // With no tip, the empty layer still covers the content.
        if (tip != null) {
            tipLayer.addView(tip);
        }
        ViewGroup content = requireActivity().findViewById(android.R.id.content);
        content.addView(tipLayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDestroy() {
        // The layer may already have no parent, and the check leaves it alone then.
        if (tipLayer != null && tipLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipLayer.getParent()).removeView(tipLayer);
        }
        super.onDestroy();
    }
}
