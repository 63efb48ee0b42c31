/*
 * Binds a benefits list cell: a LinearLayout root with an icon and a title. inflate creates the
 * views and passes the root to bind, which pulls both children out with findViewById.
 */
package com.miroro.inhome.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for R.layout.inhome_benefits_cell, written the way the generated ones look. */
public final class InhomeBenefitsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView benefitIcon;
  @NonNull
  public final TextView benefitTitle;

  private InhomeBenefitsCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView benefitIcon, @NonNull TextView benefitTitle) {
    this.rootView = rootView;
    this.benefitIcon = benefitIcon;
    this.benefitTitle = benefitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InhomeBenefitsCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters but not attached; the addView below
    // attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.inhome_benefits_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InhomeBenefitsCellBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants; the casts require an ImageView and a
    // TextView for those IDs.
    return new InhomeBenefitsCellBinding((LinearLayout) rootView, (ImageView) rootView.findViewById(R.id.benefitIcon), (TextView) rootView.findViewById(R.id.benefitTitle));
  }
}
