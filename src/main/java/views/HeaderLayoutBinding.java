/*
 * Inflates the header layout and returns a binding holding its LinearLayout root, the title text
 * and a header view, throwing when either child is absent.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.header_layout, written the way the generated ones look. */
public final class HeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final View headerView;

  public HeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle,
      @NonNull View headerView) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's LinearLayout even when a parent is given,
    // and attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TextView headerTitle = ViewBindings.findChildViewById(root, R.id.headerTitle);
    View headerView = ViewBindings.findChildViewById(root, R.id.headerView);
    // This is one combined check, so the message names the layout, not the missing id.
    if (headerTitle == null || headerView == null) {
      throw new NullPointerException("Missing required view in header_layout");
    }
    // The cast needs the layout's root to be a LinearLayout; otherwise it throws
    // ClassCastException.
    return new HeaderLayoutBinding((LinearLayout) root, headerTitle, headerView);
  }
}
