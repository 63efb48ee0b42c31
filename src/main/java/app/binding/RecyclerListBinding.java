/*
 * Pairs a ConstraintLayout root with a ZMRecyclerView, both fixed at construction; getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import us.zoom.contactscenter.other.ZMRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
   public final ZMRecyclerView recyclerView;
   public final ConstraintLayout root;

   public RecyclerListBinding(ConstraintLayout root, ZMRecyclerView recyclerView) {
      this.root = root;
      this.recyclerView = recyclerView;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
