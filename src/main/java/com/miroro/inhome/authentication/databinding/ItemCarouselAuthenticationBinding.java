/*
 * Holds the views of one carousel item: an image, a title and a body in a LinearLayout root. bind
 * finds them and keeps them in final fields, so each binding stays tied to one inflated item.
 */
package com.miroro.inhome.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for res/layout/item_carousel_authentication.xml. */
public final class ItemCarouselAuthenticationBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView image;
  public final TextView title;
  public final TextView body;

  private ItemCarouselAuthenticationBinding(LinearLayout rootView, ImageView image, TextView title, TextView body) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.body = body;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCarouselAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only provides layout parameters; the root is added here only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_carousel_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up image, title and body in turn. The first missing one throws a NullPointerException
   * with its resource name, and no binding is made.
   */
  public static ItemCarouselAuthenticationBinding bind(View rootView) {
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    TextView body = ViewBindings.findChildViewById(rootView, R.id.body);
    if (body == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.body));
    // The root must be a LinearLayout or this cast throws.
    return new ItemCarouselAuthenticationBinding((LinearLayout) rootView, image, title, body);
  }
}
