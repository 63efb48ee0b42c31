/*
 * Holds typed references to the five views of the doorstep-delivery bottom sheet. inflate creates
 * the layout and passes its root to bind. bind looks up each required view by id and either builds
 * the binding or throws, naming the first id it could not find. getRoot returns the root that bind
 * received, cast to ConstraintLayout.
 */
package com.miroro.inhome.delivery.databinding;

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

/** View binding for R.layout.layout_bottom_sheet_doorstep_delivery, written the way the generated ones look. */
public final class LayoutBottomSheetDoorstepDeliveryBinding implements ViewBinding {
  /**
   * The view that bind was given; getRoot returns it, so it is the same object as the inflated
   * layout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final ImageView closeCross;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView messageBody;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private LayoutBottomSheetDoorstepDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button close, @NonNull ImageView closeCross, @NonNull Button confirm,
      @NonNull ImageView image, @NonNull TextView messageBody) {
    this.rootView = rootView;
    this.close = close;
    this.closeCross = closeCross;
    this.confirm = confirm;
    this.image = image;
    this.messageBody = messageBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDoorstepDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root itself rather
    // than the parent; it is added by hand afterwards when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_doorstep_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDoorstepDeliveryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.close_cross;
      ImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.messageBody;
      TextView messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new LayoutBottomSheetDoorstepDeliveryBinding((ConstraintLayout) rootView, close,
          closeCross, confirm, image, messageBody);
    }
    // getResourceName gives the full package:type/name form of the id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
