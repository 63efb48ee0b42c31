package cardanimation;

import android.graphics.drawable.Drawable;

/**
 * The images the scan overlay shows; cardDrawable is the ID card a CardAnimator moves.
 */
public class OverlayImages {
    public Drawable cardDrawable;

    public OverlayImages(Drawable cardDrawable) {
        this.cardDrawable = cardDrawable;
    }
}
