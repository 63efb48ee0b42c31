/*
 * Exposes a ConstraintLayout as a ViewBinding; the root field and getRoot give the same object,
 * fixed at construction.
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

public final class EmptyItemBinding implements ViewBinding {
   public final ConstraintLayout root;

   /**
    * The parameter list matches PhotoItemBinding's constructor exactly, so one set of views can
    * build either binding.
    */
   public EmptyItemBinding(ConstraintLayout root, TextView indexText, ImageView icon, FrameLayout iconFrame, AppCompatImageView appCompatImageView, LinearLayout detailLayout, ImageView imageView, FrameLayout imageFrame, TouchImageView touchImageView, FrameLayout videoFrame, ImageView playIcon, FrameLayout overlayFrame) {
      this.root = root;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
