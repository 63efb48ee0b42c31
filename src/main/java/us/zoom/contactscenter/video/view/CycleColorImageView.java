/*
 * Draws a round swatch: an optional background disc, an inner disc in imageColor and, only while
 * selected, a border ring. Colors and border width come from XML attributes in the constructor and
 * are baked into the paints once. Any change in size or padding recomputes the square bounds and
 * both radii, and onDraw only reads those cached values.
 */
package us.zoom.contactscenter.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import us.zoom.contactscenter.R;

public class CycleColorImageView extends AppCompatImageView {
    /**
     * Paints are built once in initPaints from the attribute values, and no method here changes
     * their colors or widths afterward.
     */
    private final Paint borderPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final Paint imagePaint = new Paint();

    private static final int DEFAULT_BACKGROUND_COLOR = Color.TRANSPARENT;
    private static final int DEFAULT_IMAGE_COLOR = Color.WHITE;
    private static final int OPAQUE_ALPHA = 255;
    /**
     * Used as a raw pixel count when the attribute is absent, not as dp.
     */
    private static final int DEFAULT_BORDER_WIDTH = 3;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    private int imageColor = DEFAULT_IMAGE_COLOR;

    /**
     * Kept apart from the View's own selected state; setSelected and isSelected read and write
     * only this field.
     */
    private boolean selected = false;

    private RectF imageRect = new RectF();
    private RectF borderRect = new RectF();

    private float borderRadius = 0;
    private float imageRadius = 0;

    public CycleColorImageView(Context context) {
        this(context, null);
    }

    public CycleColorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleColorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The attributes are read once into fields and the TypedArray is recycled right after, so
        // nothing may read from it after recycle.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CycleColorImageView, defStyle, 0);
        this.borderWidth = a.getDimensionPixelSize(R.styleable.CycleColorImageView_civ_boarder_width, DEFAULT_BORDER_WIDTH);
        this.borderColor = a.getColor(R.styleable.CycleColorImageView_civ_boarder_color, DEFAULT_BORDER_COLOR);

        this.backgroundColor = a.getColor(R.styleable.CycleColorImageView_civ_circle_background_color, DEFAULT_BACKGROUND_COLOR);
        this.imageColor = a.getColor(R.styleable.CycleColorImageView_civ_circle_image_color, DEFAULT_IMAGE_COLOR);
        a.recycle();

        initPaints();
    }

    /**
     * The side is the smaller of content width and height, so on a non-square view the square
     * fits within both axes. For example, content of 100 x 60 gives side 60 and left offset
     * (100 - 60) / 2 = 20. The halving is integer division, so odd differences truncate toward
     * zero.
     */
    private RectF getSquareBounds() {
        int availableWidth  = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int sideLength = Math.min(availableWidth, availableHeight);

        float left = getPaddingLeft() + (availableWidth - sideLength) / 2;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2;

        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    private void updateBounds() {
        borderRect.set(getSquareBounds());
        // The stroke is centered on the radius, so subtracting the width keeps it inside the
        // square. Side 60 with width 3 gives radius 28.5, and the stroke spans 27 to 30.
        borderRadius = (Math.min(borderRect.height(), borderRect.width()) - borderWidth) / 2;

        imageRect.set(borderRect);
        if (borderWidth > 0) {
            // Insets by the border width plus 6 px on each side, leaving a gap inside the ring.
            // For side 60 and width 3 the image square is 42, so imageRadius is 21.
            imageRect.inset(borderWidth + 6, borderWidth + 6);
        }

        imageRadius = Math.min(imageRect.height(), imageRect.width()) / 2;
    }

    private void initPaints() {
        borderPaint.setStyle(Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        backgroundPaint.setStyle(Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        imagePaint.setAntiAlias(true);
        imagePaint.setDither(true);
        imagePaint.setFilterBitmap(true);
        imagePaint.setAlpha(OPAQUE_ALPHA);
        imagePaint.setColor(imageColor);
    }

    @Override
    public boolean isSelected() {
        // Returns this class's field, so the border drawn in onDraw and isSelected always agree.
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        // Draw background
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawCircle(borderRect.centerX(),
                    borderRect.centerY(),
                    borderRadius,
                    backgroundPaint);
        }

        // Draw image circle
        canvas.drawCircle(imageRect.centerX(),
                imageRect.centerY(),
                imageRadius,
                imagePaint);

        // Draw border circle
        if (borderWidth > 0 && selected) {
            canvas.drawCircle(borderRect.centerX(),
                    borderRect.centerY(),
                    borderRadius,
                    borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds depend on both size and padding, so each of these overrides recomputes them and
        // requests a redraw.
        updateBounds();
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateBounds();
        invalidate();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateBounds();
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        // Stores the flag without calling super and invalidates, so onDraw adds or drops the
        // border ring on the next frame.
        this.selected = selected;
        invalidate();
    }

}
