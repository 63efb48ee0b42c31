/*
 * Holds the loading overlay's views for its caller: getRoot returns the root ConstraintLayout that
 * the constructor receives, and the message text and spinner are public final fields that the
 * caller reaches directly.
 */
package app.inhome.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import living.design.widget.Spinner;

/** View binding for res/layout/loading_overlay_dialog.xml; LoadingOverlayDialogFragment binds it. */
public final class LoadingOverlayDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView message;

  public final Spinner spinner;

  public LoadingOverlayDialogBinding(ConstraintLayout rootView, TextView message, Spinner spinner) {
    this.rootView = rootView;
    this.message = message;
    this.spinner = spinner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
