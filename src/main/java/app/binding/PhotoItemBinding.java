/*
 * Holds an item layout's views in final fields under a ConstraintLayout root. These are an index
 * TextView, icon, image and play ImageViews, a TouchImageView, a detail LinearLayout and four
 * FrameLayouts. The constructor sets each field once, callers read them to fill the item, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import us.zoom.contactscenter.photopicker.TouchImageView;

import androidx.viewbinding.ViewBinding;

public final class PhotoItemBinding implements ViewBinding {
   public final LinearLayout detailLayout;
   public final ImageView icon;
   public final FrameLayout iconFrame;
   public final ImageView imageView;
   public final FrameLayout imageFrame;
   public final TextView indexText;
   public final TouchImageView touchImageView;
   public final FrameLayout videoFrame;
   public final ImageView playIcon;
   public final FrameLayout overlayFrame;
   public final ConstraintLayout root;

   /**
    * The three ImageView parameters and the four FrameLayout parameters are told apart only by
    * position. A swap among icon, imageView and playIcon, or among the frames, compiles and binds
    * the wrong view.
    */
   public PhotoItemBinding(ConstraintLayout root, TextView indexText, ImageView icon, FrameLayout iconFrame, AppCompatImageView appCompatImageView, LinearLayout detailLayout, ImageView imageView, FrameLayout imageFrame, TouchImageView touchImageView, FrameLayout videoFrame, ImageView playIcon, FrameLayout overlayFrame) {
      this.root = root;
      this.indexText = indexText;
      this.icon = icon;
      this.iconFrame = iconFrame;
      this.detailLayout = detailLayout;
      this.imageView = imageView;
      this.imageFrame = imageFrame;
      this.touchImageView = touchImageView;
      this.videoFrame = videoFrame;
      this.playIcon = playIcon;
      this.overlayFrame = overlayFrame;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
