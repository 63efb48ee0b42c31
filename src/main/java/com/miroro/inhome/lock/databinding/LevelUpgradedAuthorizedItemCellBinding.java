/*
 * Binds the address text and the open-partner button of level_upgraded_authorized_item_cell.
 * inflate builds the row with the parent's layout params but unattached, attaches it when asked,
 * and passes the two looked-up views to the public constructor.
 */
package com.miroro.inhome.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/level_upgraded_authorized_item_cell.xml (the upgraded partner-lock row). */
public final class LevelUpgradedAuthorizedItemCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView address;

  public final Button btnOpenPartner;

  public LevelUpgradedAuthorizedItemCellBinding(ConstraintLayout rootView, TextView address,
      Button btnOpenPartner) {
    this.rootView = rootView;
    this.address = address;
    this.btnOpenPartner = btnOpenPartner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LevelUpgradedAuthorizedItemCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.level_upgraded_authorized_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The button's id in the layout is btn_open_partner while the field is btnOpenPartner; a
    // layout without either id leaves that field null.
    return new LevelUpgradedAuthorizedItemCellBinding((ConstraintLayout) root,
        root.findViewById(R.id.address), root.findViewById(R.id.btn_open_partner));
  }
}
