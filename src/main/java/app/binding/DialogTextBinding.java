/*
 * Groups a LinearLayout root, an inner LinearLayout, two AppCompatTextViews and two
 * AppCompatButtons into final fields fixed at construction. Callers set text and click handling
 * through these fields, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class DialogTextBinding implements ViewBinding {
   public final LinearLayout contentLayout;
   public final AppCompatTextView messageText;
   public final AppCompatButton negativeButton;
   public final AppCompatButton positiveButton;
   public final LinearLayout root;
   public final AppCompatTextView titleText;

   /**
    * The parameter order differs from the field order, and the two text views share a type, as do
    * the two buttons. Arguments are matched only by position, so swapping a same-typed pair
    * compiles and crosses the fields.
    */
   public DialogTextBinding(LinearLayout root, LinearLayout contentLayout, AppCompatTextView titleText, AppCompatButton positiveButton, AppCompatButton negativeButton, AppCompatTextView messageText) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.messageText = messageText;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
