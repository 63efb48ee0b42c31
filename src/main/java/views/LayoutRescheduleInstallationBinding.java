/*
 * Holds the reschedule-installation sheet's LinearLayout root and its six child views. The
 * constructor stores them as given and getRoot returns the root. Nothing here inflates or looks up
 * views, so the caller must pass views that already belong to that layout.
 */
package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/layout_reschedule_installation.xml (the appointment's bottom sheet). */
public final class LayoutRescheduleInstallationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;
  public final ImageView close;
  public final TextView reschedule;
  public final TextView startInstall;
  /**
   * Typed as plain View, so only generic View methods such as visibility are available on it
   * without a cast.
   */
  public final View startInstallSeparator;
  public final TextView title;

  public LayoutRescheduleInstallationBinding(LinearLayout rootView, TextView cancel, ImageView close,
      TextView reschedule, TextView startInstall, View startInstallSeparator, TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.reschedule = reschedule;
    this.startInstall = startInstall;
    this.startInstallSeparator = startInstallSeparator;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
