/*
 * Bundles a ZMKeyboardDetector, a SwipeRefreshLayout, a ZMRecyclerView, a MaterialToolbar, a
 * ComposeView and an MMConnectAlertView with their ConstraintLayout root. The constructor stores
 * each once in a final field, which callers use directly instead of searching the view tree.
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import us.zoom.contactscenter.im.view.ComposeView;
import us.zoom.contactscenter.im.view.MMConnectAlertView;
import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.util.keyboard.ZMKeyboardDetector;

import androidx.viewbinding.ViewBinding;

public final class ImChatBinding implements ViewBinding {
   public final MMConnectAlertView alertView;
   public final ComposeView composeView;
   public final ZMKeyboardDetector keyboardDetector;
   public final ZMRecyclerView recyclerView;
   public final SwipeRefreshLayout refreshLayout;
   public final ConstraintLayout root;
   public final MaterialToolbar toolbar;

   /**
    * Every parameter is declared with a different type, so a call with two arguments swapped is
    * usually rejected by the compiler. The stored views are never reassigned, so the binding keeps
    * pointing at the views it was built with.
    */
   public ImChatBinding(ConstraintLayout root, ZMKeyboardDetector keyboardDetector, AppBarLayout appBarLayout, SwipeRefreshLayout refreshLayout, ZMRecyclerView recyclerView, CoordinatorLayout coordinatorLayout, MaterialToolbar toolbar, ComposeView composeView, MMConnectAlertView alertView) {
      this.root = root;
      this.keyboardDetector = keyboardDetector;
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.composeView = composeView;
      this.alertView = alertView;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
