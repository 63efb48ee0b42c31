/*
 * Inflates R.layout.associate_view detached and looks up its avatar, close button, facts list and
 * message by id, keeping the LinearLayout root for getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for R.layout.associate_view: the associate's card (avatar, greeting, facts). */
public final class AssociateViewBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView avatar;
  public final ImageView close;
  public final RecyclerView facts;
  public final TextView message;

  private AssociateViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Each field is whatever findViewById returns, which is null when the layout has no view with
    // that id.
    this.avatar = rootView.findViewById(R.id.avatar);
    this.close = rootView.findViewById(R.id.close);
    this.facts = rootView.findViewById(R.id.facts);
    this.message = rootView.findViewById(R.id.message);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssociateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent leaves the view unattached and drops the root's XML layout
    // parameters, so the caller adds it to a container. A root other than a LinearLayout fails the
    // cast.
    return new AssociateViewBinding((LinearLayout) inflater.inflate(R.layout.associate_view, null, false));
  }
}
