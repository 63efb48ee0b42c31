/*
 * Turns the phone-verification layout into typed view references: inflate builds the view tree and
 * hands its root to bind. bind finds each required child by ID and passes them to the private
 * constructor. A missing child stops bind with an exception, so a binding it returns has a
 * reference for every child field. The root is kept twice, as rootView for getRoot and as the
 * public rootLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for res/layout/fragment_verify_phone.xml. */
public final class FragmentVerifyPhoneBinding implements ViewBinding {
  /**
   * The root view that getRoot returns; rootLayout points at the same object.
   */
  private final LinearLayout rootView;
  public final LinearLayout rootLayout;
  public final Toolbar toolbar;
  public final LinearLayout container;
  public final TextView firstName;
  public final EditText phone;
  public final Button edit;
  public final View line;
  public final Button next;
  public final LinearLayout footer;
  public final TextView messageRatesApply;
  public final TextView help;

  /**
   * Private, so instances come only from bind, and inflate also ends in bind; every argument has
   * been checked before it arrives here.
   */
  private FragmentVerifyPhoneBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout container, TextView firstName, EditText phone, Button edit, View line, Button next, LinearLayout footer, TextView messageRatesApply, TextView help) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.toolbar = toolbar;
    this.container = container;
    this.firstName = firstName;
    this.phone = phone;
    this.edit = edit;
    this.line = line;
    this.next = next;
    this.footer = footer;
    this.messageRatesApply = messageRatesApply;
    this.help = help;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVerifyPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's own root, not the
    // parent; a given parent still supplies the layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_verify_phone, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVerifyPhoneBinding bind(View rootView) {
    // Lookups run in field order and the first missing one throws; with both phone and help
    // absent, the message names only the phone ID, as getResourceName spells it
    // (package:type/name).
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    TextView firstName = ViewBindings.findChildViewById(rootView, R.id.first_name);
    if (firstName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.first_name));
    EditText phone = ViewBindings.findChildViewById(rootView, R.id.phone);
    if (phone == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.phone));
    Button edit = ViewBindings.findChildViewById(rootView, R.id.edit);
    if (edit == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit));
    View line = ViewBindings.findChildViewById(rootView, R.id.line);
    if (line == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line));
    Button next = ViewBindings.findChildViewById(rootView, R.id.next);
    if (next == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.next));
    LinearLayout footer = ViewBindings.findChildViewById(rootView, R.id.footer);
    if (footer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footer));
    TextView messageRatesApply = ViewBindings.findChildViewById(rootView, R.id.message_rates_apply);
    if (messageRatesApply == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message_rates_apply));
    TextView help = ViewBindings.findChildViewById(rootView, R.id.help);
    if (help == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.help));
    // The layout's root must be a LinearLayout, or this cast throws a ClassCastException after all
    // child checks have passed.
    return new FragmentVerifyPhoneBinding((LinearLayout) rootView, toolbar, container, firstName, phone, edit, line, next, footer, messageRatesApply, help);
  }
}
