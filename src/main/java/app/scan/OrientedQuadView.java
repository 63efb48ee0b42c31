/*
 * Keeps a scan overlay positioned for the current aspect ratio and device orientation. The
 * constructor seeds two point pairs, builds a ScanOverlayView whose OrientationFilter starts from
 * the host screen orientation, and hooks a size listener. Each size change recomputes the aspect
 * ratio and one entry of each pair. onOrientationChanged updates the filter's orientation. Both
 * paths then call applyOrientation, which picks a pair and an argument order for setPosition, so
 * normalPoints, swappedPoints and the filter's orientation are state shared between the callbacks.
 */
package app.scan;

import android.content.Context;

import com.microblink.hardware.orientation.Orientation;
import com.microblink.view.recognition.RecognizerRunnerView;

import app.core.AccessEntryMapper;
import microblink.orientation.OrientationFilter;
import listeners.SizeChangeListener;
import app.orientation.OrientationListener;
import overlay.OrientedQuadDrawer;
import overlay.ScanOverlayView;

public class OrientedQuadView extends WrappedTarget implements OrientationListener {
    /**
     * This holds width over height, or its inverse when rotated. It stays 1.0 until the first size
     * callback runs.
     */
    public double aspectRatio = 1.0d;
    public double[] normalPoints;
    public double[] swappedPoints;
    public Context context;

    public OrientedQuadView(double aspect, double startX, double startY, final RecognizerRunnerView recognizerRunnerView) {
        super(0, null);
        // Both entries start at startX; the size callback later overwrites index 0 from index 1.
        this.normalPoints = new double[]{startX, startX};
        // Both entries start at startY; the size callback later overwrites index 1 from index 0.
        this.swappedPoints = new double[]{startY, startY};
        this.context = recognizerRunnerView.getContext();
        // Tracing the mapping below: 0 yields LANDSCAPE_RIGHT, 1 PORTRAIT, 8 LANDSCAPE_LEFT, 9
        // PORTRAIT_UPSIDE, and any other value UNKNOWN.
        int hostScreenOrientation = recognizerRunnerView.getHostScreenOrientation();
        // Map the host screen rotation to the matching orientation.
        Orientation startOrientation = hostScreenOrientation != 0
                ? hostScreenOrientation != 1
                ? hostScreenOrientation != 8
                ? hostScreenOrientation != 9 ? Orientation.ORIENTATION_UNKNOWN : Orientation.ORIENTATION_PORTRAIT_UPSIDE
                : Orientation.ORIENTATION_LANDSCAPE_LEFT : Orientation.ORIENTATION_PORTRAIT
                : Orientation.ORIENTATION_LANDSCAPE_RIGHT;

        // The overlay's initial position is swappedPoints, which is startY for both coordinates
        // until the first size change.
        ScanOverlayView quadView = new ScanOverlayView(this.context, new OrientedQuadDrawer(new OrientationFilter(0.0f, startOrientation), this.context), this.swappedPoints[0], this.swappedPoints[1], hostScreenOrientation);
        target = quadView;
        quadView.setMovable(true);
        ((ScanOverlayView)this.target).setOnSizeChangedListener(new SizeChangeListener() {
            public void onSizeChanged(int width, int height) {
                // The ratio is inverted when the context is rotated. For example, 1080x1920 gives
                // 0.5625 unrotated and about 1.778 rotated.
                if (AccessEntryMapper.isRotated(OrientedQuadView.this.context)) {
                    OrientedQuadView.this.aspectRatio = ((double) height) / ((double) width);
                } else {
                    OrientedQuadView.this.aspectRatio = ((double) width) / ((double) height);
                }
                // With swappedPoints[0] = 0.1 and aspectRatio 1.0, this gives 1 - 0.9 *
                // 0.63060747663 ≈ 0.4325. Note that this line divides by aspectRatio while the
                // next line multiplies by it.
                OrientedQuadView.this.swappedPoints[1] = 1.0d - (((1.0d - OrientedQuadView.this.swappedPoints[0]) * 0.63060747663d) / OrientedQuadView.this.aspectRatio);
                // With normalPoints[1] = 0.4 and aspectRatio 1.0, this gives 1 - 0.6 *
                // 0.63060747663 ≈ 0.6216.
                OrientedQuadView.this.normalPoints[0] = 1.0d - ((1.0d - OrientedQuadView.this.normalPoints[1]) * OrientedQuadView.this.aspectRatio * 0.63060747663d);
                // The overlay is repositioned at once, so the new points take effect without
                // waiting for an orientation event.
                OrientedQuadView.this.applyOrientation();
            }
        });
        recognizerRunnerView.e(this);
    }

    @Override
    public void onOrientationChanged(Orientation orientation) {
        OrientationFilter orientationFilter = (OrientationFilter) ((OrientedQuadDrawer) ((ScanOverlayView)this.target).getQuadDrawer()).orientationFilter;
        // A null or unknown reading keeps the last known orientation, but the overlay is still
        // repositioned using it.
        if (!(orientation == null || orientation == Orientation.ORIENTATION_UNKNOWN)) {
            orientationFilter.orientation = orientation;
        }
        applyOrientation();
    }

    public final void applyOrientation() {
        boolean swapped = false;
        Orientation currentOrientation = ((OrientationFilter) ((OrientedQuadDrawer) ((ScanOverlayView)this.target).getQuadDrawer()).orientationFilter).orientation;
        // When the context is not rotated, the chosen pair goes to setPosition reversed (index 1,
        // then index 0); when it is rotated, the pair goes in stored order. In both branches, a
        // true b on the current orientation selects swappedPoints over normalPoints.
        if (!AccessEntryMapper.isRotated(this.context)) {
            if (currentOrientation.b) {
                swapped = true;
            }
            if (swapped) {
                ((ScanOverlayView)this.target).setPosition(this.swappedPoints[1], this.swappedPoints[0]);
            } else {
                ((ScanOverlayView)this.target).setPosition(this.normalPoints[1], this.normalPoints[0]);
            }
        } else if (currentOrientation.b) {
            ((ScanOverlayView)this.target).setPosition(this.swappedPoints[0], this.swappedPoints[1]);
        } else {
            ((ScanOverlayView)this.target).setPosition(this.normalPoints[0], this.normalPoints[1]);
        }
    }
}
