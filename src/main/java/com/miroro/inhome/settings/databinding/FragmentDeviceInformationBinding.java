/*
 * Holds the device information dialog: a close icon, a loading spinner and the message title and
 * body text views. inflate builds the tree and fills every field in one constructor call, with no
 * separate bind step and no presence checks.
 */
package com.miroro.inhome.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/fragment_device_information.xml: the device details dialog. */
public final class FragmentDeviceInformationBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView close;
  public final ProgressBar loadingSpinner;
  public final TextView messageBody;
  public final TextView messageTitle;

  private FragmentDeviceInformationBinding(LinearLayout rootView, ImageView close,
      ProgressBar loadingSpinner, TextView messageBody, TextView messageTitle) {
    this.rootView = rootView;
    this.close = close;
    this.loadingSpinner = loadingSpinner;
    this.messageBody = messageBody;
    this.messageTitle = messageTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDeviceInformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout root rather than parent, while a non-null parent still
    // provides layout params for it.
    View root = inflater.inflate(R.layout.fragment_device_information, parent, false);
    if (attachToParent) parent.addView(root);
    // Each field comes from findViewById on the new root. A layout without one of these IDs gives
    // null for that field rather than an error.
    return new FragmentDeviceInformationBinding((LinearLayout) root, root.findViewById(R.id.close),
        root.findViewById(R.id.loadingSpinner), root.findViewById(R.id.messageBody),
        root.findViewById(R.id.messageTitle));
  }
}
