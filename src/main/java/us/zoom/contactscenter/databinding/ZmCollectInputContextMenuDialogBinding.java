/*
 * Inflates the collect-input context menu dialog layout and looks up each of its views once,
 * keeping them in public fields for the dialog code. Unlike the participants binding, nothing is
 * checked, so a field is null when the layout has no view with that ID. The layout's root has to
 * be a RelativeLayout, because inflate casts it.
 */
package us.zoom.contactscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import com.google.android.exoplayer2.ui.PlayerView;
import us.zoom.contactscenter.other.ZMRecyclerView;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

/** View binding for res/layout/zm_collect_input_context_menu_dialog.xml. */
public final class ZmCollectInputContextMenuDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout contentArea;

  public final AppCompatTextView alertText;

  public final AppCompatImageView fullScreenBtn;

  public final FrameLayout fullScreenBtnArea;

  public final NestedScrollView scrollContent;

  public final EditText inputText;

  public final ZMRecyclerView menuList;

  public final RelativeLayout dialogView;

  public final AppCompatTextView titleContent;

  public final AppCompatImageView bannerContentView;

  public final LinearLayout panelProgress;

  public final PlayerView playerView;

  public final AppCompatButton btnCancel;

  public final ProgressBar progressBarDownload;

  public final AppCompatButton btnNext;

  public final AppCompatTextView scrollTitleContent;

  /**
   * Each lookup searches the whole tree under the root, so views nested inside the content area or
   * the dialog view are found too; an ID that is missing simply leaves its field null.
   */
  private ZmCollectInputContextMenuDialogBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    contentArea = rootView.findViewById(R.id.content_area);
    alertText = rootView.findViewById(R.id.alert_text);
    fullScreenBtn = rootView.findViewById(R.id.full_screen_btn);
    fullScreenBtnArea = rootView.findViewById(R.id.full_screen_btn_area);
    scrollContent = rootView.findViewById(R.id.scroll_content);
    inputText = rootView.findViewById(R.id.input_text);
    menuList = rootView.findViewById(R.id.menu_list);
    dialogView = rootView.findViewById(R.id.dialog_view);
    titleContent = rootView.findViewById(R.id.title_content);
    bannerContentView = rootView.findViewById(R.id.banner_content_view);
    panelProgress = rootView.findViewById(R.id.panelProgress);
    playerView = rootView.findViewById(R.id.playerView);
    btnCancel = rootView.findViewById(R.id.btnCancel);
    progressBarDownload = rootView.findViewById(R.id.progressBarDownload);
    btnNext = rootView.findViewById(R.id.btnNext);
    scrollTitleContent = rootView.findViewById(R.id.scroll_title_content);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ZmCollectInputContextMenuDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent may be null only when attachToParent is false; with attach set to false the
    // inflater returns the layout's own root, which is added to the parent afterwards.
    View root = inflater.inflate(R.layout.zm_collect_input_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A root of any other type throws ClassCastException here.
    return new ZmCollectInputContextMenuDialogBinding((RelativeLayout) root);
  }
}
