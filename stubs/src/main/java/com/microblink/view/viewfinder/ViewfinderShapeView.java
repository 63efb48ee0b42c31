// Stand-in for the ID-scanner SDK's viewfinder view (com.microblink, not served by Maven Central):
// the scan overlay's window, drawn as a white rounded frame.
package com.microblink.view.viewfinder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderShapeView extends View {
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = frame.getStrokeWidth() / 2;
        float radius = 12 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, radius, radius, frame);
    }
}
