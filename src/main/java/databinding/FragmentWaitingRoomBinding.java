/*
 * Binds the waiting-room layout: inflate creates the views, and the private constructor fills each
 * public field by looking its ID up under the root. The constructor stores whatever findViewById
 * returns, so a field is null when the layout lacks that ID. inflate is the only way to get an
 * instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.pdf.PDFView;
import us.zoom.contactscenter.video.view.PListButton;

/** View binding for res/layout/fragment_waiting_room.xml. */
public final class FragmentWaitingRoomBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView btnClose;

  public final PListButton btnChat;

  public final AppCompatButton btnPermission;

  public final LinearLayout contentInfo;

  public final LinearLayout contentPanelView;

  public final RecyclerView imageList;

  public final AppCompatImageView imageView;

  public final LinearLayout panelInfo;

  public final LinearLayoutCompat panelLoading;

  public final PDFView pdfView;

  public final PlayerView playerView;

  public final AppCompatTextView txtDes;

  public final AppCompatTextView txtTime;

  public final AppCompatTextView txtTitle;

  /**
   * Each lookup searches the root and all its descendants, and no result is checked.
   */
  private FragmentWaitingRoomBinding(FrameLayout rootView) {
    this.rootView = rootView;
    btnClose = rootView.findViewById(R.id.btn_close);
    btnChat = rootView.findViewById(R.id.btn_chat);
    btnPermission = rootView.findViewById(R.id.btn_permission);
    contentInfo = rootView.findViewById(R.id.content_info);
    contentPanelView = rootView.findViewById(R.id.content_panel_view);
    imageList = rootView.findViewById(R.id.image_list);
    imageView = rootView.findViewById(R.id.image_view);
    panelInfo = rootView.findViewById(R.id.panel_info);
    panelLoading = rootView.findViewById(R.id.panel_loading);
    pdfView = rootView.findViewById(R.id.pdf_view);
    playerView = rootView.findViewById(R.id.player_view);
    txtDes = rootView.findViewById(R.id.txt_des);
    txtTime = rootView.findViewById(R.id.txt_time);
    txtTitle = rootView.findViewById(R.id.txt_title);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentWaitingRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Here attachToParent is passed to the inflater. When it is true, the view is added to parent
    // and inflate returns parent rather than the new view.
    View root = inflater.inflate(R.layout.fragment_waiting_room, parent, attachToParent);
    // With attachToParent true, the new view is taken back as parent's last child, which addView
    // just appended: a parent with two children has three afterwards, and index 3 − 1 = 2 is the
    // new view. With false it is root. Either way it must be a FrameLayout, or the cast throws.
    return new FragmentWaitingRoomBinding((FrameLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
  }
}
