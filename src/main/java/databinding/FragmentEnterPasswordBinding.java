/*
 * Inflates R.layout.fragment_enter_password, optionally adds it to a parent, and exposes its
 * toolbar, instruction text, password field and next button, keeping the LinearLayout root for
 * getRoot.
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
import com.miroro.inhome.R;

/** View binding for res/layout/fragment_enter_password.xml. */
public final class FragmentEnterPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Toolbar toolbar;
  public final TextView wifiPasswordInstruction;
  public final EditText password;
  public final Button next;

  private FragmentEnterPasswordBinding(LinearLayout rootView, Toolbar toolbar, TextView wifiPasswordInstruction, EditText password, Button next) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.wifiPasswordInstruction = wifiPasswordInstruction;
    this.password = password;
    this.next = next;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEnterPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enter_password, parent, false);
    // The view is inflated detached and then added, so passing attachToParent as true needs a
    // non-null parent.
    if (attachToParent) parent.addView(root);
    // Views are found with findViewById and stored unchecked. An id the layout lacks leaves its
    // field null instead of throwing, and a root that is not a LinearLayout fails the cast.
    return new FragmentEnterPasswordBinding((LinearLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.wifiPasswordInstruction), root.findViewById(R.id.password), root.findViewById(R.id.next));
  }
}
