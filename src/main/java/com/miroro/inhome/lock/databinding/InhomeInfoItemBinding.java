/*
 * Binds the one text view of the inhome_info_item row, whose root is a FrameLayout. inflate builds
 * the row detached, adds it to the parent only on request, and looks up inhomeInfo once.
 */
package com.miroro.inhome.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/inhome_info_item.xml; HomeListItemDelegate's info row binds it. */
public final class InhomeInfoItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView inhomeInfo;

  public InhomeInfoItemBinding(FrameLayout rootView, TextView inhomeInfo) {
    this.rootView = rootView;
    this.inhomeInfo = inhomeInfo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static InhomeInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.inhome_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A root that is not a FrameLayout throws ClassCastException here; a missing inhomeInfo id
    // gives a null field instead.
    return new InhomeInfoItemBinding((FrameLayout) root, root.findViewById(R.id.inhomeInfo));
  }
}
