/*
 * Inflates the video participants layout and holds its root frame and its user video list,
 * checking that the list exists before the binding is built.
 */
package us.zoom.contactscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

/** View binding for res/layout/fragment_video_participants.xml. */
public final class FragmentVideoParticipantsBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView userVideoList;

  private FragmentVideoParticipantsBinding(FrameLayout rootView, RecyclerView userVideoList) {
    this.rootView = rootView;
    this.userVideoList = userVideoList;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoParticipantsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which is then added by
    // hand; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_participants, parent, false);
    if (attachToParent) parent.addView(root);
    RecyclerView list = root.findViewById(R.id.userVideoList);
    // A layout without the list fails here with the list's resource name in the message.
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.userVideoList));
    }
    return new FragmentVideoParticipantsBinding((FrameLayout) root, list);
  }
}
