/*
 * Holds the things-to-do screen's close icon, got-it button, carousel list and header under a
 * ConstraintLayout root. inflate inflates the layout detached, adds it to the parent if asked, and
 * passes it to bind. bind looks up the four children by id in order and throws, naming the first
 * one missing; getRoot returns the root that bind cast.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_things_to_do, written the way the generated ones look. */
public final class ThingsToDoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button gotItButton;

  /**
   * Field names differ from the layout ids: carousel is looked up as thingsToDoCarousel and header
   * as thingsToDoHeader.
   */
  @NonNull
  public final RecyclerView carousel;

  @NonNull
  public final TextView header;

  public ThingsToDoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close, @NonNull Button gotItButton, @NonNull RecyclerView carousel, @NonNull TextView header) {
    this.rootView = rootView;
    this.close = close;
    this.gotItButton = gotItButton;
    this.carousel = carousel;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingsToDoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThingsToDoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout's own root rather than the parent, which
    // is what bind casts and searches; any attaching is done below.
    View root = inflater.inflate(R.layout.fragment_things_to_do, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThingsToDoBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id left at that lookup; for example, a missing header
    // leaves id as R.id.thingsToDoHeader for the message below.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.gotItButton;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }
      id = R.id.thingsToDoCarousel;
      RecyclerView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }
      id = R.id.thingsToDoHeader;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The cast assumes the layout's top element is a ConstraintLayout; anything else throws
      // ClassCastException.
      return new ThingsToDoBinding((ConstraintLayout) rootView, close, gotItButton, carousel, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
