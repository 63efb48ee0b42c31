package cardanimation;

import android.widget.ImageView;

/**
 * Animates the card image that shows the user how to hold the ID; cancel() stops it.
 */
public interface CardAnimator {
    void animate(ImageView card, OverlayImages overlayImages);

    void cancel();
}
