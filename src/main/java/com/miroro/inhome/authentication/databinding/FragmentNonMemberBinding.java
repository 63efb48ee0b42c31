/*
 * Holds the views of the non-member layout: a back button, a message, a learn-more button and a
 * membership link text inside a LinearLayout root. inflate builds the layout and bind resolves the
 * four children by id, throwing on the first that is missing. The private constructor then keeps
 * them in final fields.
 */
package com.miroro.inhome.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for res/layout/fragment_non_member.xml. */
public final class FragmentNonMemberBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageButton backButton;
  public final TextView message;
  public final Button learnAboutInHome;
  public final TextView memberShipUrl;

  /**
   * Private, so bind is the only way a binding is made and its fields are never null.
   */
  private FragmentNonMemberBinding(LinearLayout rootView, ImageButton backButton, TextView message, Button learnAboutInHome, TextView memberShipUrl) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.message = message;
    this.learnAboutInHome = learnAboutInHome;
    this.memberShipUrl = memberShipUrl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNonMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout parameters come from the parent; the explicit addView
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_non_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNonMemberBinding bind(View rootView) {
    // Lookups run in layout order, so if both message and member_ship_url are absent, the
    // exception names message.
    ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
    if (backButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.back_button));
    TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
    if (message == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message));
    Button learnAboutInHome = ViewBindings.findChildViewById(rootView, R.id.learn_about_in_home);
    if (learnAboutInHome == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.learn_about_in_home));
    TextView memberShipUrl = ViewBindings.findChildViewById(rootView, R.id.member_ship_url);
    if (memberShipUrl == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.member_ship_url));
    // Throws ClassCastException when the root view is not a LinearLayout.
    return new FragmentNonMemberBinding((LinearLayout) rootView, backButton, message, learnAboutInHome, memberShipUrl);
  }
}
