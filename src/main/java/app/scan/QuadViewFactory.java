/*
 * Builds the scan overlay for a QuadViewPreset and wraps it in a type-0 WrappedTarget. Presets 0,
 * 1, 3 and 4 construct a ScanOverlayView directly with different drawers, starting sizes,
 * movability and animation times, then pass it to H.addView at index 0. Preset 2 delegates to
 * OrientedQuadView and attaches its overlay through s(...). Any other ordinal returns null.
 */
package app.scan;

import android.content.Context;

import com.microblink.view.recognition.RecognizerRunnerView;
import com.microblink.view.viewfinder.quadview.QuadViewPreset;

import app.core.TaggedPool;
import overlay.OverlayStyle;
import overlay.ScanOverlayView;

public class QuadViewFactory {
    public static WrappedTarget createQuadView(RecognizerRunnerView recognizerRunnerView, QuadViewPreset quadViewPreset) {
        ScanOverlayView quad;
        Context context = recognizerRunnerView.getContext();
        // Cases are the declaration positions of the QuadViewPreset constants.
        switch (quadViewPreset.ordinal()) {
            // This case is movable, animates over 200 ms, and starts at 0.25 by 0.25 with an
            // OverlayStyle of ratio 0.05 and intensity 54.
            case 0:
                OverlayStyle quadViewStyle = new OverlayStyle(context);
                quadViewStyle.sizeRatio = 0.05f;
                quadViewStyle.intensity = 54;
                quad = new ScanOverlayView(context, quadViewStyle, 0.25d, 0.25d, recognizerRunnerView.getHostScreenOrientation());
                quad.setMovable(true);
                quad.setAnimationDuration(200);
                recognizerRunnerView.H.addView(quad, 0);
                return new WrappedTarget(quad, 0);
            // Same style and start as case 0, but the overlay is never made movable and its
            // animation is shorter, at 150 ms.
            case 1:
                OverlayStyle quadViewStyle2 = new OverlayStyle(context);
                quadViewStyle2.sizeRatio = 0.05f;
                quadViewStyle2.intensity = 54;
                quad = new ScanOverlayView(context, quadViewStyle2, 0.25d, 0.25d, recognizerRunnerView.getHostScreenOrientation());
                quad.setAnimationDuration(150);
                recognizerRunnerView.H.addView(quad, 0);
                return new WrappedTarget(quad, 0);
            // This case uses a TaggedPool(8, null) drawer instead of an OverlayStyle and starts at
            // 0.2 and 0.0.
            case 3:
            {
                ScanOverlayView vd = new ScanOverlayView(context, new TaggedPool(8, null),
                        0.2d, 0.0d, recognizerRunnerView.getHostScreenOrientation());
                vd.setMovable(true);
                vd.setAnimationDuration(200);
                recognizerRunnerView.H.addView(vd, 0);
                return new WrappedTarget(vd, 0);
            }
            // Identical to case 3 except that the first starting coordinate is 0.4 instead of 0.2.
            case 4:
            {
                ScanOverlayView larger = new ScanOverlayView(context, new TaggedPool(8, null),
                        0.4d, 0.0d, recognizerRunnerView.getHostScreenOrientation());
                larger.setMovable(true);
                larger.setAnimationDuration(200);
                recognizerRunnerView.H.addView(larger, 0);
                return new WrappedTarget(larger, 0);
            }
            case 2:
            {
                // 0.4 seeds normalPoints and 0.1 seeds swappedPoints. 0.63060747663 is the same
                // factor OrientedQuadView applies in its size callback.
                WrappedTarget ov = new OrientedQuadView(0.63060747663d, 0.4d, 0.1d, recognizerRunnerView);
                ((ScanOverlayView)ov.target).setMovable(false);
                ((ScanOverlayView)ov.target).setAnimationDuration(0);
                // Movability and animation were switched off just before this, since
                // OrientedQuadView moves the overlay itself on every size and orientation change.
                recognizerRunnerView.s((ScanOverlayView)ov.target, false, 0);
                return ov;
            }
            // An unhandled preset yields null, not an exception, so callers must check the result.
            default:
                return null;
        }
    }
}
