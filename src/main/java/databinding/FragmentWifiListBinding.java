/*
 * Binds the Wi-Fi list layout, whose root holds a toolbar and a device RecyclerView; inflate does
 * all the work and hands the views to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for res/layout/fragment_wifi_list.xml. */
public final class FragmentWifiListBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Toolbar toolbar;
  public final RecyclerView devicesView;

  private FragmentWifiListBinding(LinearLayout rootView, Toolbar toolbar, RecyclerView devicesView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.devicesView = devicesView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWifiListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so root is the new view and not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wifi_list, parent, false);
    if (attachToParent) parent.addView(root);
    // The lookups are unchecked, so a missing ID leaves that field null; the root must be a
    // LinearLayout, or the cast throws.
    return new FragmentWifiListBinding((LinearLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.devicesView));
  }
}
