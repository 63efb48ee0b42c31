package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.camera4.QuadrilateralRenderer;

import com.microblink.geometry.Quadrilateral;

import microblink.orientation.a_2;

/**
 * Draws the ID scanner's viewfinder outline; its orientation filter keeps the device orientation
 * the viewfinder follows.
 */
public class OrientedQuadDrawer implements QuadrilateralRenderer {
    public final a_2 orientationFilter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OrientedQuadDrawer(a_2 orientationFilter, Context context) {
        this.orientationFilter = orientationFilter;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    /** The outline through the corners, in order. */
    @Override
    public void drawQuadrilateral(Quadrilateral quad, Canvas canvas) {
        float[] corners = quad.corners;
        Path path = new Path();
        path.moveTo(corners[0], corners[1]);
        for (int i = 2; i < corners.length; i += 2) {
            path.lineTo(corners[i], corners[i + 1]);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
