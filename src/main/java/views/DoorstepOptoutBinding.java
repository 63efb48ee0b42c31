/*
 * Builds the opt-out bottom dialog's binding, either by inflating the layout or by binding an
 * existing root. bind looks up five required children by id and fails with the missing id's
 * resource name if any is absent.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.doorstep_optout_bottomdialog, written the way the generated ones look. */
public final class DoorstepOptoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDismiss;

  @NonNull
  public final ImageView closeCross;

  @NonNull
  public final TextView deliveriesConfirm;

  @NonNull
  public final ImageView fridgeImage;

  @NonNull
  public final View view;

  public DoorstepOptoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDismiss, @NonNull ImageView closeCross, @NonNull TextView deliveriesConfirm, @NonNull ImageView fridgeImage, @NonNull View view) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.closeCross = closeCross;
    this.deliveriesConfirm = deliveriesConfirm;
    this.fridgeImage = fridgeImage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorstepOptoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorstepOptoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs; the root is added to the parent afterwards, only when asked.
    View root = inflater.inflate(R.layout.doorstep_optout_bottomdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorstepOptoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this labelled block leaves id naming the
    // first child that was not found, and the lookups stop at that point.
    missingId: {
      id = R.id.buttonDismiss;
      Button buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }
      id = R.id.close_cross;
      ImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }
      id = R.id.deliveriesConfirm;
      TextView deliveriesConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deliveriesConfirm == null) {
        break missingId;
      }
      id = R.id.fridgeImage;
      ImageView fridgeImage = ViewBindings.findChildViewById(rootView, id);
      if (fridgeImage == null) {
        break missingId;
      }
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DoorstepOptoutBinding((ConstraintLayout) rootView, buttonDismiss, closeCross, deliveriesConfirm, fridgeImage, view);
    }
    // getResourceName turns the id into a readable package:type/name string for the message; for
    // example, it names close_cross when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
