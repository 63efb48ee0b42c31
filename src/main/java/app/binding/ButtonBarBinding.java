/*
 * Keeps final references to a LinearLayout root, two AppCompatButtons and a ZMRecyclerView, all
 * set once by the constructor. Callers reach the buttons and the list through these fields, and
 * getRoot returns the root as the view to display.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
   public final AppCompatButton leftButton;
   public final AppCompatButton rightButton;
   public final ZMRecyclerView recyclerView;
   public final LinearLayout root;

   /**
    * leftButton and rightButton share a type, so swapping those two arguments still compiles and
    * binds each field to the other button.
    */
   public ButtonBarBinding(LinearLayout root, AppCompatButton leftButton, AppCompatButton rightButton, ZMRecyclerView recyclerView, ZMIOSStyleTitlebarLayout titlebar, ZMDynTextSizeTextView titleText) {
      this.root = root;
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.recyclerView = recyclerView;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
