/*
 * Inflates the linear_layout resource and binds it: inflate hands the inflated root to bind, which
 * looks up the button and image children by ID before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miroro.inhome.R;

/**
 * Holds a button and an image in a linear root, which getRoot() returns.
 */
public final class LinearLayoutBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return root;
  }

  public final LinearLayout root;

  public final Button button;

  public final ImageView image;

  public LinearLayoutBinding(LinearLayout root, Button button, ImageView image) {

    this.root = root;
    this.button = button;
    this.image = image;
  }

  public static LinearLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With false the call returns the inflated view itself; it is added to parent only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearLayoutBinding bind(View rootView) {
    Button button = ViewBindings.findChildViewById(rootView, R.id.button);
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (button == null || image == null) {
      // Both lookups have run by now; if both views are absent, the message names the button's ID,
      // since the ternary tests button first.
      int id = button == null ? R.id.button : R.id.image;
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new LinearLayoutBinding((LinearLayout) rootView, button, image);
  }
}
