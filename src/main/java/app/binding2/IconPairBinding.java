package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

/**
 * The first ImageView, image, also serves as the root view returned by getRoot().
 */
public final class IconPairBinding implements ViewBinding {
    public final ImageView image;
    public final ImageView badge;

    @Override
    public final View getRoot() {
        return this.image;
    }

    public IconPairBinding(ImageView imageView, ImageView imageView2) {
        this.image = imageView;
        this.badge = imageView2;
    }
}
