/*
 * Draws a ring: a full background circle, then an arc that starts at the top and sweeps clockwise
 * in proportion to progress out of 100. Stroke width, colours and starting progress come from
 * styled attributes read once in the constructor. onMeasure builds the square rect both arcs use,
 * so a measure pass must come before onDraw, and setProgress redraws or hides the view.
 */
package us.zoom.contactscenter.pdf.pdfDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import us.zoom.contactscenter.R;

public class MessageSimpleCircularProgressView extends View {
    private final Paint backPaint;
    private final Paint progressPaint;
    private int progress;
    private RectF rect;
    public int progressColor;

    public MessageSimpleCircularProgressView(Context context) {
        this(context, null);
    }

    public MessageSimpleCircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageSimpleCircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageSimpleCircularProgressView);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        // Both paints read the same progWidth attribute, defaulting to 5 pixels, so the ring and
        // the arc always have equal thickness.
        backPaint.setStrokeWidth(a.getDimension(R.styleable.MessageSimpleCircularProgressView_progWidth, 5.0f));
        backPaint.setColor(a.getColor(R.styleable.MessageSimpleCircularProgressView_backColor,Color.LTGRAY));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(a.getDimension(R.styleable.MessageSimpleCircularProgressView_progWidth, 5.0f));
        progressPaint.setColor(progressColor = a.getColor(R.styleable.MessageSimpleCircularProgressView_progColor,Color.BLUE));
        progress = a.getInteger(R.styleable.MessageSimpleCircularProgressView_progress,0);

        a.recycle();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float angleFull = 360;
        canvas.drawArc(rect,0,angleFull,false,backPaint);
        float startAngle = -90;
        // Example: progress 25 gives 25 * 360 / 100 = 90 degrees, an arc from 12 o'clock to 3
        // o'clock; progress 0 leaves only the background ring.
        float sweep = progress * angleFull / 100;
        canvas.drawArc(rect,startAngle,sweep,false,progressPaint);
    }

    @SuppressLint({"DrawAllocation"})
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int c = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The shorter side keeps the circle round; a 100 by 80 content area gives an edge of 80.
        int edge = Math.min(w, c);

        // Insetting by half the stroke keeps it inside the view: with width 5, v is 2.5 and the
        // rect spans 2.5 to 77.5 past the padding.
        float v = progressPaint.getStrokeWidth() / 2f;
        rect = new RectF(getPaddingLeft()+v,
                      getPaddingTop()+v,
                      getPaddingLeft()+edge-v,
                      getPaddingTop()+edge-v);
    }

    public void setProgress(int progress){
        this.progress = progress;
        // At 100 or more the view becomes GONE, and nothing here makes it visible again; lower
        // values only redraw.
        if(progress>=100){
            setVisibility(GONE);
        }
        else invalidate();
    }

}
