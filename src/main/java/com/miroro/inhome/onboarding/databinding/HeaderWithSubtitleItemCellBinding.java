/*
 * Holds the views of the header-with-subtitle cell: an icon and two text views. Either entry point
 * ends in bind, which looks up the three views under the root and stores them in final fields, so
 * callers do not repeat the lookups. bind throws if any view is missing, and the message names the
 * first one it could not find.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.header_with_subtitle_item_cell, written the way the generated ones look. */
public final class HeaderWithSubtitleItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView descriptionText;

  private HeaderWithSubtitleItemCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIcon, @NonNull TextView headerTitle, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithSubtitleItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes the call return the layout's own root instead of the
    // parent. A non-null parent still supplies the root's layout params. When attachToParent is
    // true, parent must not be null, because the view is then added to it by hand.
    View root = inflater.inflate(R.layout.header_with_subtitle_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithSubtitleItemCellBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing view. For
    // example, if the icon is found but headerTitle is absent, the search stops there and
    // descriptionText is never looked up.
    missingId: {
      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      return new HeaderWithSubtitleItemCellBinding((ConstraintLayout) rootView, headerIcon, headerTitle, descriptionText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the error reads
    // like "…:id/headerTitle" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
