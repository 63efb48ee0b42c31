/*
 * Holds the views of the confirm_address layout. inflate builds the root without attaching it,
 * adds it to the parent only when asked, and the private constructor then looks up each child by
 * id once, so every field is fixed at construction.
 */
package com.miroro.inhome.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/confirm_address.xml (ConfirmAddressFragment). */
public final class ConfirmAddressBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Toolbar toolbar;
  public final ImageView walmartLogo;
  public final ImageView settings;
  public final TextView address;
  public final TextView changeAddress;
  public final Button next;

  /**
   * findViewById returns null for an id the layout lacks, so a field may be null rather than
   * failing here.
   */
  private ConfirmAddressBinding(LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    walmartLogo = rootView.findViewById(R.id.walmartLogo);
    settings = rootView.findViewById(R.id.settings);
    address = rootView.findViewById(R.id.address);
    changeAddress = rootView.findViewById(R.id.changeAddress);
    next = rootView.findViewById(R.id.next);
  }

  public static ConfirmAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still gives the root the parent's layout params, and the call
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.confirm_address, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) parent.addView(root);
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new ConfirmAddressBinding((LinearLayout) root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
