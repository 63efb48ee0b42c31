/*
 * Holds a root ConstraintLayout and a BannerViewPage in final fields set once by the constructor.
 * Callers drive the pager through its field, and getRoot returns the root for attaching to a
 * parent.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import us.zoom.contactscenter.im.banner.BannerViewPage;

import androidx.viewbinding.ViewBinding;

public final class BannerBinding implements ViewBinding {
   public final BannerViewPage bannerPager;
   public final ConstraintLayout root;

   public BannerBinding(ConstraintLayout root, BannerViewPage bannerPager, ConstraintLayout bannerLayout) {
      this.root = root;
      this.bannerPager = bannerPager;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
