/*
 * Binding for a list-item layout that exposes only its root view, with no child lookups, so bind
 * cannot fail on a missing ID.
 */
package com.miroro.inhome.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for R.layout.default_placeholder_list_item, written the way the generated ones look. */
public final class DefaultPlaceholderListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DefaultPlaceholderListItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultPlaceholderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done explicitly below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.default_placeholder_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPlaceholderListItemBinding bind(@NonNull View rootView) {
    // Any View is accepted here; no cast to a narrower layout type is made.
    return new DefaultPlaceholderListItemBinding((View) rootView);
  }
}
