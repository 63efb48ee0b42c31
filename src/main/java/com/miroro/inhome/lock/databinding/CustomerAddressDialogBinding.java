/*
 * Holds the address list, close cross and save button of the customer_address_dialog layout.
 * Unlike the bindings that search in their constructor, inflate does the lookups and passes the
 * views in, so the public constructor also accepts views found elsewhere.
 */
package com.miroro.inhome.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/customer_address_dialog.xml; SwitchHomeDialogFragment binds it. */
public final class CustomerAddressDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioGroup addressList;

  public final ImageView closeCross;

  public final Button saveDefaultAddress;

  public CustomerAddressDialogBinding(LinearLayout rootView, RadioGroup addressList,
      ImageView closeCross, Button saveDefaultAddress) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.closeCross = closeCross;
    this.saveDefaultAddress = saveDefaultAddress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomerAddressDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_address_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup returns null when the layout lacks the id; nothing checks here, so a missing
    // view shows up only when a caller touches the field.
    return new CustomerAddressDialogBinding((LinearLayout) root,
        root.findViewById(R.id.addressList), root.findViewById(R.id.closeCross),
        root.findViewById(R.id.saveDefaultAddress));
  }
}
