package overlay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import app.camera4.QuadrilateralRenderer;

import com.microblink.geometry.Quadrilateral;
import com.microblink.view.recognition.DetectionStatus;

import listeners.SizeChangeListener;

/**
 * The ID scanner's viewfinder: a window inset from the view's edges by the given fractions of its
 * width and height, drawn by its drawer. A movable viewfinder glides to a new position over the
 * animation duration, and shows the outline of a detected document in place of the window
 * (app.core.TaggedCallback's kind 14 sets it).
 */
public class ScanOverlayView extends View {
    private final QuadrilateralRenderer quadDrawer;
    public final int hostScreenOrientation;
    public double marginX;
    public double marginY;
    public boolean active;
    /** The detected document's outline in view pixels, drawn in place of the window while set. */
    public Quadrilateral currentQuad;
    /** Whether a resting outline, given in fractions of the view, is scaled to it. */
    public boolean scaleToView = true;
    private long animationDuration;
    private SizeChangeListener sizeChangeListener;
    private ValueAnimator animator;

    public ScanOverlayView(Context context, QuadrilateralRenderer quadDrawer, double marginX, double marginY,
                           int hostScreenOrientation) {
        super(context);
        this.quadDrawer = quadDrawer;
        this.marginX = marginX;
        this.marginY = marginY;
        this.hostScreenOrientation = hostScreenOrientation;
    }

    public QuadrilateralRenderer getQuadDrawer() {
        return quadDrawer;
    }

    public void setMovable(boolean movable) {
        this.active = movable;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setOnSizeChangedListener(SizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    /** Moves the window's margins to the given fractions, gliding there when movable. */
    public void setPosition(double newMarginX, double newMarginY) {
        if (animator != null) {
            animator.cancel();
        }
        if (!active || animationDuration <= 0 || getWidth() == 0) {
            marginX = newMarginX;
            marginY = newMarginY;
            invalidate();
            return;
        }
        final double fromX = marginX;
        final double fromY = marginY;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationDuration);
        animator.addUpdateListener(animation -> {
            float done = (float) animation.getAnimatedValue();
            marginX = fromX + (newMarginX - fromX) * done;
            marginY = fromY + (newMarginY - fromY) * done;
            invalidate();
        });
        animator.start();
    }

    /** Shows the outline that the detection of the given status placed in currentQuad. */
    public void update(DetectionStatus status) {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = (float) (marginX * getWidth());
        float top = (float) (marginY * getHeight());
        float right = getWidth() - left;
        float bottom = getHeight() - top;
        // The SDK's corner order, as app.core.TaggedPool's drawer reads it: top-right, top-left,
        // bottom-right, bottom-left.
        quadDrawer.drawQuadrilateral(currentQuad != null ? currentQuad
                : new Quadrilateral(new float[]{right, top, left, top, right, bottom, left, bottom}), canvas);
    }
}
