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

    /** The outline round the corners: top-right, top-left, bottom-left, bottom-right (a_5, b, d, c). */
    @Override
    public void drawQuadrilateral(Quadrilateral quad, Canvas canvas) {
        Path path = new Path();
        path.moveTo(quad.a_5.a_5, quad.a_5.b);
        path.lineTo(quad.b.a_5, quad.b.b);
        path.lineTo(quad.d.a_5, quad.d.b);
        path.lineTo(quad.c.a_5, quad.c.b);
        path.close();
        canvas.drawPath(path, paint);
    }
}
