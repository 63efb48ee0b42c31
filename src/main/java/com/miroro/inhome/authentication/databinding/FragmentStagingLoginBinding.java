/*
 * Holds the views of the staging login layout: email and password fields and a submit button in a
 * LinearLayout root, found by bind and stored once in final fields.
 */
package com.miroro.inhome.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for res/layout/fragment_staging_login.xml. */
public final class FragmentStagingLoginBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * Plain EditText views; the binding itself reads no text from them.
   */
  public final EditText email;
  public final EditText password;
  public final Button submit;

  private FragmentStagingLoginBinding(LinearLayout rootView, EditText email, EditText password, Button submit) {
    this.rootView = rootView;
    this.email = email;
    this.password = password;
    this.submit = submit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentStagingLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent gives layout parameters, then adds the root only when
    // attachToParent is true. A null parent with true throws.
    View root = inflater.inflate(R.layout.fragment_staging_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves email, password and submit in that order. The first one missing throws a
   * NullPointerException naming its id, and a root that is not a LinearLayout throws at the cast.
   */
  public static FragmentStagingLoginBinding bind(View rootView) {
    EditText email = ViewBindings.findChildViewById(rootView, R.id.email);
    if (email == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.email));
    EditText password = ViewBindings.findChildViewById(rootView, R.id.password);
    if (password == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.password));
    Button submit = ViewBindings.findChildViewById(rootView, R.id.submit);
    if (submit == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.submit));
    return new FragmentStagingLoginBinding((LinearLayout) rootView, email, password, submit);
  }
}
