/*
 * Cuts a square from a bitmap: it scales the source to cover the square and draws it on a pooled
 * bitmap with the chosen vertical anchor. In circle mode the square is then passed to Glide's
 * circleCrop. The three settings feed the disk-cache key, equals and hashCode together.
 */
package avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide's cut of an avatar picture (see {@link CropInfo}): a square {@code size} pixels a side
 * (the smaller side of the picture when 0), taken at the top, centre or bottom, then rounded to a
 * circle in {@link #MODE_CIRCLE}.
 */
public class CropTransformation extends BitmapTransformation {
    /**
     * Any mode other than MODE_CIRCLE leaves the square as it is.
     */
    public static final int MODE_SQUARE = 0;
    public static final int MODE_CIRCLE = 1;
    /**
     * Only TYPE_TOP and TYPE_BOTTOM are tested; any other value centres the picture vertically.
     */
    public static final int TYPE_TOP = 0;
    public static final int TYPE_CENTER = 1;
    public static final int TYPE_BOTTOM = 2;

    private final int mode;
    private final int type;
    private final int size;

    public CropTransformation(int mode, int type, int size) {
        this.mode = mode;
        this.type = type;
        this.size = size;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // A size of 0 or less takes the smaller side of the source. For example, a 400x600 source
        // gives a side of 400.
        int side = size > 0 ? size : Math.min(source.getWidth(), source.getHeight());
        // The larger ratio makes the scaled picture cover the square on both axes. For 400x600
        // with side 400, scale = max(1, 0.667) = 1, so the height overflows by 200.
        float scale = Math.max(side / (float) source.getWidth(), side / (float) source.getHeight());
        float width = scale * source.getWidth();
        float height = scale * source.getHeight();
        // For the same example, the centre case gives top = (400 - 600) / 2 = -100, which cuts 100
        // pixels off each end. TYPE_BOTTOM gives -200.
        float top = type == TYPE_TOP ? 0 : type == TYPE_BOTTOM ? side - height : (side - height) / 2;
        // A source whose config is null is drawn into an ARGB_8888 bitmap.
        Bitmap result = pool.get(side, side, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The horizontal offset always centres the picture; only the vertical offset follows type.
        canvas.translate((side - width) / 2, top);
        canvas.scale(scale, scale);
        // Filtering smooths the picture when the scale is not 1.
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return mode == MODE_CIRCLE ? TransformationUtils.circleCrop(pool, result, side, side) : result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds mode, type and size, so each different cut is cached apart; these are the
        // same fields equals compares.
        messageDigest.update(("avatar.CropTransformation" + mode + "." + type + "." + size).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CropTransformation && ((CropTransformation) other).mode == mode
                && ((CropTransformation) other).type == type && ((CropTransformation) other).size == size;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal transformations hash alike.
        return (mode * 31 + type) * 31 + size;
    }
}
