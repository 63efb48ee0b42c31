package app.binding2;

import android.view.View;
import android.widget.ImageView;

/**
 * The first ImageView, image, also serves as the root view returned by b().
 */
public final class IconPairBinding implements b3.a_2 {
    public final ImageView image;
    public final ImageView badge;

    @Override
    public final View b() {
        return this.image;
    }

    public IconPairBinding(ImageView imageView, ImageView imageView2) {
        this.image = imageView;
        this.badge = imageView2;
    }
}
