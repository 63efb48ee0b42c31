/*
 * Holds one instruction screen's views (an image, a title, a subtitle and a startFulfillment
 * button) under a ConstraintLayout root returned by getRoot.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/fragment_single_instruction.xml: one instruction sheet. */
public final class FragmentInstructionBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView image;
  public final Button startFulfillment;
  public final TextView subTitle;
  public final TextView title;

  /**
   * No inflation or lookup happens here; each view is stored as passed, so the caller must find
   * them.
   */
  public FragmentInstructionBinding(ConstraintLayout rootView, ImageView image,
      Button startFulfillment, TextView subTitle, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.startFulfillment = startFulfillment;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
