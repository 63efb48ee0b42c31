/*
 * Holds the bridge device layout: a linear layout root with a single name text view, found right
 * after inflation.
 */
package com.miroro.inhome.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/bridge_device_layout.xml. */
public final class BridgeDeviceLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView name;

  private BridgeDeviceLayoutBinding(LinearLayout rootView, TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BridgeDeviceLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which is added to parent only on request;
    // parent must then be non-null. The name lookup is unchecked and yields null if the ID is
    // absent.
    View root = inflater.inflate(R.layout.bridge_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new BridgeDeviceLayoutBinding((LinearLayout) root, root.findViewById(R.id.name));
  }
}
