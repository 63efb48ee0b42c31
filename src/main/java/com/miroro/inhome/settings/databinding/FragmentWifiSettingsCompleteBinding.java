/*
 * Holds the Wi-Fi settings completion screen: a toolbar, a text view for the bridge connection
 * message and a finish button. inflate creates the tree and sets every field in one step, with no
 * bind method to check the children.
 */
package com.miroro.inhome.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/fragment_wifi_settings_complete.xml. */
public final class FragmentWifiSettingsCompleteBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Toolbar toolbar;
  public final TextView bridgeIsConnected;
  public final Button finish;

  private FragmentWifiSettingsCompleteBinding(LinearLayout rootView, Toolbar toolbar, TextView bridgeIsConnected, Button finish) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bridgeIsConnected = bridgeIsConnected;
    this.finish = finish;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWifiSettingsCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The manual addView that follows
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wifi_settings_complete, parent, false);
    if (attachToParent) parent.addView(root);
    // Each child comes from a plain findViewById, so a missing ID yields a null field, not an
    // exception. The root must be a LinearLayout for the cast.
    return new FragmentWifiSettingsCompleteBinding((LinearLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.bridgeIsConnected), root.findViewById(R.id.finish));
  }
}
