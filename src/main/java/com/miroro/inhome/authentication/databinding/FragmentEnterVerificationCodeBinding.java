/*
 * Holds the views of the code-entry layout so the screen reaches them as typed fields instead of
 * by id lookups. inflate creates the layout and passes it to bind, which finds each required child
 * and throws as soon as one is missing; the private constructor then stores them. The fields are
 * final, so a binding always points at the views found when it was built.
 */
package com.miroro.inhome.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.miroro.inhome.R;
import com.miroro.inhome.core.models.views.PrefixedEditText;

/** View binding for res/layout/fragment_enter_verification_code.xml. */
public final class FragmentEnterVerificationCodeBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout content;
  public final AppBarLayout appbar;
  public final Toolbar toolbar;
  public final TextView codeHint;
  /**
   * The field the verify listener reads the typed code from.
   */
  public final PrefixedEditText code;
  public final Button verify;
  public final Button resend;
  public final TextView help;

  private FragmentEnterVerificationCodeBinding(LinearLayout rootView, AppBarLayout appbar, Toolbar toolbar, TextView codeHint, PrefixedEditText code, Button verify, Button resend, TextView help) {
    this.rootView = rootView;
    // content is the root LinearLayout itself, so content and getRoot return the same view.
    this.content = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.codeHint = codeHint;
    this.code = code;
    this.verify = verify;
    this.resend = resend;
    this.help = help;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEnterVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters. The
    // view is added explicitly below when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_enter_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in layout order. The first missing one throws a NullPointerException
   * naming its resource, so a layout without resend fails at that lookup and no binding is
   * returned.
   */
  public static FragmentEnterVerificationCodeBinding bind(View rootView) {
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
    if (appbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.appbar));
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    TextView codeHint = ViewBindings.findChildViewById(rootView, R.id.code_hint);
    if (codeHint == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.code_hint));
    PrefixedEditText code = ViewBindings.findChildViewById(rootView, R.id.code);
    if (code == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.code));
    Button verify = ViewBindings.findChildViewById(rootView, R.id.verify);
    if (verify == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.verify));
    Button resend = ViewBindings.findChildViewById(rootView, R.id.resend);
    if (resend == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.resend));
    TextView help = ViewBindings.findChildViewById(rootView, R.id.help);
    if (help == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.help));
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new FragmentEnterVerificationCodeBinding((LinearLayout) rootView, appbar, toolbar, codeHint, code, verify, resend, help);
  }
}
