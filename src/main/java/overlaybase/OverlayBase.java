package overlaybase;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.miroro.inhome.R;

/**
 * Base of the scan overlays' resources: loads the overlay's drawables from its style, each by its
 * index in DRAWABLES.
 */
public abstract class OverlayBase {
    /** Torch on, torch off, back button, then the front and back sides' splash and instructions. */
    private static final int[] DRAWABLES = {R.attr.mb_torchOnDrawable, R.attr.mb_torchOffDrawable,
            R.attr.mb_backButtonDrawable, R.attr.mb_frontSplashDrawable, R.attr.mb_frontInstructionsDrawable,
            R.attr.mb_backSplashDrawable, R.attr.mb_backInstructionsDrawable};

    private final Context context;
    private final int style;

    /** The side index the overlay is made for does not change its drawables. */
    public OverlayBase(Context context, int sideIndex, int style) {
        this.context = context;
        this.style = style;
    }

    public abstract int[] getFrameColors();

    /** The style's drawable at that index, or null when the style gives none. */
    protected Drawable loadDrawable(int index) {
        TypedArray values = context.obtainStyledAttributes(style, new int[] {DRAWABLES[index]});
        try {
            return values.getDrawable(0);
        } finally {
            values.recycle();
        }
    }
}
