package app.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.microblink.metadata.detection.points.DisplayablePointsDetection;

/**
 * The ID scanner's view of detected points over the camera: dots of the given size and colour at
 * the latest detection's points, laid out for the host screen's orientation.
 */
public class AnimatedSettings extends View implements ValueAnimator.AnimatorUpdateListener {
    /** The range that SettingsAnimator swaps on each run, and the animator that runs it. */
    public float startValue;
    public float endValue = 1f;
    public ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pointSize;
    private int hostActivityOrientation;
    private DisplayablePointsDetection detection;

    public AnimatedSettings(Context context, AttributeSet attrs, int hostActivityOrientation, int pointSize, int color) {
        super(context, attrs);
        this.hostActivityOrientation = hostActivityOrientation;
        this.pointSize = pointSize * getResources().getDisplayMetrics().density;
        paint.setColor(color);
    }

    /** Shows this detection's points; null clears them. */
    public void setDisplayablePointsDetection(DisplayablePointsDetection detection) {
        this.detection = detection;
        invalidate();
    }

    public void setHostActivityOrientation(int orientation) {
        hostActivityOrientation = orientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (detection == null) {
            return;
        }
        float[] points = detection.points;
        for (int i = 0; i + 1 < points.length; i += 2) {
            // The points are fractions of the frame; a landscape host turns the frame a quarter.
            boolean landscape = hostActivityOrientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            float x = landscape ? points[i + 1] : points[i];
            float y = landscape ? 1 - points[i] : points[i + 1];
            canvas.drawCircle(x * getWidth(), y * getHeight(), pointSize / 2, paint);
        }
    }

    /** Takes the animated range as the current one. */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Range range = (Range) animation.getAnimatedValue();
        startValue = range.start;
        endValue = range.end;
        invalidate();
    }

    /** A start and end value. */
    public static class Range {
        public final float start;
        public final float end;

        public Range(float start, float end) {
            this.start = start;
            this.end = end;
        }
    }

    /** Blends two ranges, each end on its own. The argument of its constructor is unused. */
    public class Evaluator implements TypeEvaluator<Range> {
        public Evaluator(Object unused) {
        }

        @Override
        public Range evaluate(float fraction, Range from, Range to) {
            return new Range(from.start + (to.start - from.start) * fraction, from.end + (to.end - from.end) * fraction);
        }
    }
}
