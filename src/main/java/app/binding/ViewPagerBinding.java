/*
 * Keeps a LinearLayout root and a ViewPager in final fields set by the constructor; getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

public final class ViewPagerBinding implements ViewBinding {
   public final ViewPager pager;
   public final LinearLayout root;

   public ViewPagerBinding(LinearLayout root, ViewPager pager) {
      this.root = root;
      this.pager = pager;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
