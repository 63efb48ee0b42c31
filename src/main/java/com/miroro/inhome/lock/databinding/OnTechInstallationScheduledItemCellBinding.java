/*
 * Binds the on_tech_installation_scheduled_item_cell layout. It has the same fields, ids and steps
 * as InstallationScheduledItemCellBinding and differs only in the layout resource that inflate
 * loads. The private constructor is called only from inflate, which inflates the cell detached,
 * adds it to the parent on request and then has every child resolved by id.
 */
package com.miroro.inhome.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/on_tech_installation_scheduled_item_cell.xml, an on-tech installation appointment row of the lock page. */
public final class OnTechInstallationScheduledItemCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout constraintLayout;
  public final ImageView installationImage;
  public final TextView inhomeAlmost;
  public final TextView appointmentTime;
  public final TextView currentAddress;
  public final TextView startInstallation;
  public final TextView whatNext;
  public final TextView more;

  /**
   * Each findViewById runs once here; a view the layout lacks leaves its field null, with no
   * error.
   */
  private OnTechInstallationScheduledItemCellBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // The root is stored twice, as the ViewBinding root and as constraintLayout.
    this.constraintLayout = rootView;
    this.installationImage = rootView.findViewById(R.id.installationImage);
    this.inhomeAlmost = rootView.findViewById(R.id.inhomeAlmost);
    this.appointmentTime = rootView.findViewById(R.id.appointmentTime);
    this.currentAddress = rootView.findViewById(R.id.currentAddress);
    this.startInstallation = rootView.findViewById(R.id.startInstallation);
    this.whatNext = rootView.findViewById(R.id.whatNext);
    this.more = rootView.findViewById(R.id.more);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnTechInstallationScheduledItemCellBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_tech_installation_scheduled_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new OnTechInstallationScheduledItemCellBinding((ConstraintLayout) root);
  }
}
