/*
 * Groups the video screen's views behind one object: a caller that has already found the views
 * passes the root and seventeen children to the public constructor. Screen code then reaches the
 * children through the public fields. The class neither inflates nor looks anything up, and the
 * constructor checks nothing, so each field holds exactly what the caller passed, null included.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.contactscenter.app.widget.ZMTipLayer;
import us.zoom.contactscenter.video.view.CCCoordinatorLayout;
import us.zoom.contactscenter.video.view.ConfToolbar;
import us.zoom.contactscenter.video.view.NewMessageTipView;

/** View binding for res/layout/fragment_video.xml, built by CCVideoFragment from the looked-up views. */
public final class FragmentVideoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, unlike the children, which are public final fields.
   */
  private final ConstraintLayout rootView;
  public final AppCompatButton btnLeave;
  public final ImageView btnSpeaker;
  public final ImageView btnSwitchCamera;
  public final FrameLayout captionContent;
  public final AppCompatTextView captionInfo;
  public final ConstraintLayout captionNotice;
  public final AppCompatImageView captionNoticeCloseBtn;
  public final AppCompatImageView captionProfileBtn;
  public final AppCompatTextView captionText;
  public final AppCompatTextView captionTitle;
  public final ConfToolbar confToolBar;
  public final NewMessageTipView messageTip;
  public final ZMTipLayer tipLayer;
  public final ConstraintLayout titleBar;
  public final TextView txtTitle;
  public final CCCoordinatorLayout viewPagerContainer;
  public final ViewPager2 viewPagerContent;

  /**
   * Arguments follow the fields' alphabetical order, and nothing ties an argument to its view ID.
   * Swapping two of the same type, such as the AppCompatTextViews captionInfo, captionText and
   * captionTitle, compiles and stores the wrong view.
   */
  public FragmentVideoBinding(ConstraintLayout rootView, AppCompatButton btnLeave, ImageView btnSpeaker,
      ImageView btnSwitchCamera, FrameLayout captionContent, AppCompatTextView captionInfo,
      ConstraintLayout captionNotice, AppCompatImageView captionNoticeCloseBtn,
      AppCompatImageView captionProfileBtn, AppCompatTextView captionText, AppCompatTextView captionTitle,
      ConfToolbar confToolBar, NewMessageTipView messageTip, ZMTipLayer tipLayer, ConstraintLayout titleBar,
      TextView txtTitle, CCCoordinatorLayout viewPagerContainer, ViewPager2 viewPagerContent) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.btnSpeaker = btnSpeaker;
    this.btnSwitchCamera = btnSwitchCamera;
    this.captionContent = captionContent;
    this.captionInfo = captionInfo;
    this.captionNotice = captionNotice;
    this.captionNoticeCloseBtn = captionNoticeCloseBtn;
    this.captionProfileBtn = captionProfileBtn;
    this.captionText = captionText;
    this.captionTitle = captionTitle;
    this.confToolBar = confToolBar;
    this.messageTip = messageTip;
    this.tipLayer = tipLayer;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
    this.viewPagerContainer = viewPagerContainer;
    this.viewPagerContent = viewPagerContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
