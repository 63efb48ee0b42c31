/*
 * Holds the settings activity layout: a frame root holding a top container, a mask view and a
 * progress spinner. The single inflate method builds the tree with no parent and fills every field
 * in one step.
 */
package com.miroro.inhome.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/activity_settings.xml: the screens' container, a mask and a spinner. */
public final class ActivitySettingsBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final View mask;
  public final ProgressBar spinner;
  public final FrameLayout topContainer;

  private ActivitySettingsBinding(FrameLayout rootView, View mask, ProgressBar spinner,
      FrameLayout topContainer) {
    this.rootView = rootView;
    this.mask = mask;
    this.spinner = spinner;
    this.topContainer = topContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into layout params until
    // it is placed in a container. The child lookups are not checked, so an absent ID leaves that
    // field null instead of throwing.
    View root = inflater.inflate(R.layout.activity_settings, null, false);
    return new ActivitySettingsBinding((FrameLayout) root, root.findViewById(R.id.mask),
        root.findViewById(R.id.spinner), root.findViewById(R.id.top_container));
  }
}
