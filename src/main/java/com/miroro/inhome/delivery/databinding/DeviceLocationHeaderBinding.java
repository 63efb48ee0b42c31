/*
 * Binds the device-location header layout, exposing only its LinearLayout root; there are no child
 * lookups, so bind cannot fail on a missing ID.
 */
package com.miroro.inhome.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for R.layout.device_location_header, written the way the generated ones look. */
public final class DeviceLocationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeviceLocationHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLocationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; addView below attaches only when
    // asked and throws for a null parent.
    View root = inflater.inflate(R.layout.device_location_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLocationHeaderBinding bind(@NonNull View rootView) {
    // The only requirement is that the root is a LinearLayout; any other type fails the cast with
    // a ClassCastException.
    return new DeviceLocationHeaderBinding((LinearLayout) rootView);
  }
}
