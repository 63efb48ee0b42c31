/*
 * Draws in two passes over the same corner ring: first the shade outside the window, then eight
 * corner arms, two per corner, stroked with the white paint. Both public fields are read on each
 * draw, so changing them shows on the next redraw.
 */
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.camera4.QuadrilateralRenderer;

import com.microblink.geometry.Point;
import com.microblink.geometry.Quadrilateral;

/**
 * A viewfinder style: the area outside the window is shaded black at the given intensity (0 to 255),
 * and the window's corners are marked with white arms of sizeRatio of the view's shorter side.
 */
public class OverlayStyle implements QuadrilateralRenderer {
    public float sizeRatio;
    public int intensity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint();

    public OverlayStyle(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public void drawQuadrilateral(Quadrilateral quad, Canvas canvas) {
        // Round the window: top-right, top-left, bottom-left, bottom-right.
        Point[] ring = {quad.a_5, quad.b, quad.d, quad.c};
        Path window = new Path();
        window.moveTo(ring[0].a_5, ring[0].b);
        for (int i = 1; i < ring.length; i++) {
            window.lineTo(ring[i].a_5, ring[i].b);
        }
        window.close();
        // Inverse fill paints everything outside the closed ring, which leaves the window itself
        // clear.
        window.setFillType(Path.FillType.INVERSE_WINDING);
        shade.setColor(Color.argb(intensity, 0, 0, 0));
        canvas.drawPath(window, shade);
        // Arm length in pixels: a sizeRatio of 0.1 on a 1080 by 1920 canvas gives 108.
        float arm = sizeRatio * Math.min(canvas.getWidth(), canvas.getHeight());
        Path marks = new Path();
        for (int i = 0; i < ring.length; i++) {
            // Each corner's next and previous neighbours; adding the length before the modulo
            // makes corner 0's previous neighbour index 3 rather than -1.
            for (Point next : new Point[]{ring[(i + 1) % ring.length], ring[(i + ring.length - 1) % ring.length]}) {
                float dx = next.a_5 - ring[i].a_5, dy = next.b - ring[i].b;
                // The fraction of the side to draw is capped at 1, so an arm never passes the
                // neighbouring corner: with a 108 px arm, a 540 px side gives 0.2 and an 80 px
                // side gives 1.
                float reach = Math.min(1f, arm / (float) Math.hypot(dx, dy));
                marks.moveTo(ring[i].a_5, ring[i].b);
                marks.lineTo(ring[i].a_5 + dx * reach, ring[i].b + dy * reach);
            }
        }
        canvas.drawPath(marks, paint);
    }
}
