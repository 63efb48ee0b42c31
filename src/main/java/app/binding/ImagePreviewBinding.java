/*
 * Collects the views of an image preview layout into final fields under a RelativeLayout root.
 * These are three ImageButtons, a SubsamplingScaleImageView and a ZMGifView for the picture, a
 * ProgressBar, an ImageView, five TextViews, and several LinearLayout and RelativeLayout
 * containers. The constructor sets every field once, callers only read them afterwards, and
 * getRoot hands back the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import us.zoom.contactscenter.photopicker.ZMGifView;

import androidx.viewbinding.ViewBinding;

public final class ImagePreviewBinding implements ViewBinding {
   public final LinearLayout bottomLayout;
   public final ImageButton closeButton;
   public final TextView dateText;
   public final LinearLayout footerLayout;
   public final ZMGifView gifView;
   public final TextView nameText;
   /**
    * A SubsamplingScaleImageView decodes large images in tiles at the scale needed, so big
    * pictures can be zoomed without being loaded whole into memory.
    */
   public final SubsamplingScaleImageView imageView;
   public final ImageView iconView;
   public final LinearLayout leftLayout;
   public final LinearLayout rightLayout;
   public final RelativeLayout controlsLayout;
   public final TextView timeText;
   public final ImageButton rotateButton;
   public final ImageButton saveButton;
   public final RelativeLayout overlayLayout;
   public final TextView captionText;
   public final ProgressBar progressBar;
   public final TextView sizeText;
   public final RelativeLayout root;

   /**
    * Arguments bind by position, and many share a type: three ImageButtons, three RelativeLayouts
    * counting root, four LinearLayouts and five TextViews. The order here differs from the field
    * order above, so follow this parameter list when building one. A swap between same-typed views
    * compiles and binds the wrong view.
    */
   public ImagePreviewBinding(RelativeLayout root, ImageButton closeButton, ImageButton rotateButton, ImageButton saveButton, RelativeLayout controlsLayout, LinearLayout bottomLayout, SubsamplingScaleImageView imageView, ZMGifView gifView, LinearLayout leftLayout, LinearLayout rightLayout, ProgressBar progressBar, ImageView iconView, TextView captionText, RelativeLayout overlayLayout, TextView timeText, TextView sizeText, TextView nameText, TextView dateText, LinearLayout footerLayout) {
      this.root = root;
      this.closeButton = closeButton;
      this.rotateButton = rotateButton;
      this.saveButton = saveButton;
      this.controlsLayout = controlsLayout;
      this.bottomLayout = bottomLayout;
      this.imageView = imageView;
      this.gifView = gifView;
      this.leftLayout = leftLayout;
      this.rightLayout = rightLayout;
      this.progressBar = progressBar;
      this.iconView = iconView;
      this.captionText = captionText;
      this.overlayLayout = overlayLayout;
      this.timeText = timeText;
      this.sizeText = sizeText;
      this.nameText = nameText;
      this.dateText = dateText;
      this.footerLayout = footerLayout;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
