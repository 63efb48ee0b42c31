/*
 * Holds the bottom-sheet message layout's five child views as fields, so callers reach them
 * without looking each one up. inflate inflates the layout detached, adds it to the parent if
 * asked, then hands the root to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only when every lookup succeeds. Otherwise it throws, naming the first id it
 * could not find.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.layout_bottom_sheet_message, written the way the generated ones look. */
public final class LayoutBottomSheetMessageBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so a layout whose top element is another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeCross;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final Button seeDetails;

  @NonNull
  public final Button close;

  public LayoutBottomSheetMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeCross, @NonNull ImageView image, @NonNull TextView messageTitle, @NonNull Button seeDetails, @NonNull Button close) {
    this.rootView = rootView;
    this.closeCross = closeCross;
    this.image = image;
    this.messageTitle = messageTitle;
    this.seeDetails = seeDetails;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static LayoutBottomSheetMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the view returned is the layout's
    // root, which bind needs, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_message, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, since
    // parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetMessageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id it just tried, so
    // the code after the block can name it; only the return leaves the method normally.
    missingId: {
      id = R.id.close_cross;
      ImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }
      id = R.id.seeDetails;
      Button seeDetails = ViewBindings.findChildViewById(rootView, id);
      if (seeDetails == null) {
        break missingId;
      }
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      return new LayoutBottomSheetMessageBinding((LinearLayout) rootView, closeCross, image, messageTitle, seeDetails, close);
    }
    // Example: if close_cross is found but image is not, id is R.id.image and the message ends
    // with that id's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
