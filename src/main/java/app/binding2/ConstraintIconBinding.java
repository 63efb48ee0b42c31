/*
 * Inflates or binds a header cell made of an icon and a label. inflate() builds the layout
 * unattached, adds it to the parent itself when asked, then delegates to bind(). bind() looks up
 * each required child by id and builds the binding only when both are found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.settings_header_image_item_cell, written the way the generated ones look. */
public final class ConstraintIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public ConstraintIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the cell's own root rather than the parent. Attaching is
    // done by hand on the next line, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_header_image_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintIconBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of the labelled block while id still holds the id being
    // searched. For example, if the icon is found but the label is not, id is R.id.label when the
    // error below is built.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The root cast requires bind() to receive the layout's top ConstraintLayout; any other view
      // type throws ClassCastException.
      return new ConstraintIconBinding((ConstraintLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
