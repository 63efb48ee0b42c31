/*
 * Keeps one inflated layout's views as typed final fields, all set once by the constructor, so
 * code reaches each view by field rather than by lookup; getRoot returns the top ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.emoji.EmojiTextView;
import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

/** The views of the participants list (video_plist), as PListFragment looks them up. */
public final class PListBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final AppCompatButton btnClose;
   public final ZMIOSStyleTitlebarLayout panelTitleBar;
   public final ZMRecyclerView plistRecyclerView;
   public final EmojiTextView txtTitle;

   /**
    * Stores each argument as is; nothing here finds or checks the views, so whoever builds the
    * binding must pass the views of the inflated layout.
    */
   public PListBinding(ConstraintLayout root, AppCompatButton btnClose, ZMIOSStyleTitlebarLayout panelTitleBar, ZMRecyclerView plistRecyclerView, EmojiTextView txtTitle) {
      this.root = root;
      this.btnClose = btnClose;
      this.panelTitleBar = panelTitleBar;
      this.plistRecyclerView = plistRecyclerView;
      this.txtTitle = txtTitle;
   }

   /**
    * The declared return type stays View, so a caller wanting the ConstraintLayout reads the root
    * field.
    */
   @Override
   public View getRoot() {
      return this.root;
   }
}
