/*
 * Holds the settings screen: a toolbar, a logo and the recycler view listing the settings, under a
 * linear layout root. inflate both builds the tree and looks up the three children, with no
 * separate bind method.
 */
package com.miroro.inhome.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/fragment_settings.xml: a settings list under its toolbar and logo. */
public final class FragmentSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView list;
  public final ImageView logo;
  public final Toolbar toolbar;

  private FragmentSettingsBinding(LinearLayout rootView, RecyclerView list, ImageView logo,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.logo = logo;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is attached only when attachToParent is true, and parent must be non-null then. The
    // returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) parent.addView(root);
    // These lookups are unchecked: an absent ID leaves the matching field null, while a root of
    // the wrong type throws on the cast.
    return new FragmentSettingsBinding((LinearLayout) root, root.findViewById(R.id.list),
        root.findViewById(R.id.logo), root.findViewById(R.id.toolbar));
  }
}
