/*
 * Bundles one inflated message layout: the constructor stores a ConstraintLayout root and five
 * child views (two buttons, an image and two text views) in final fields, and getRoot hands back
 * that root. Nothing here inflates or checks the views; whoever constructs the binding supplies
 * them.
 */
package hi;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/layout_message.xml; MessageDialog looks the views up itself. */
public final class FragmentMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button action;

  public final ImageView close;

  public final TextView message;

  public final TextView messageBody;

  public final Button temptedAction;

  public FragmentMessageBinding(ConstraintLayout rootView, Button action, ImageView close,
      TextView message, TextView messageBody, Button temptedAction) {
    this.rootView = rootView;
    this.action = action;
    this.close = close;
    this.message = message;
    this.messageBody = messageBody;
    this.temptedAction = temptedAction;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
