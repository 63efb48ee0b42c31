/*
 * Shows a short-lived tip for a new chat message, with the sender's name and a summary that
 * depends on the message type. show picks the summary text, stores it with the name in the
 * fragment arguments, and asks the base tip fragment to show it for five seconds under the tag
 * NewMessageTip. onCreateTip later reads those arguments to build the view. isShowing and dismiss
 * find the fragment by tag, and each way of dismissing also detaches the layout-change listener
 * from the tip's anchor view.
 */
package us.zoom.contactscenter.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.contactscenter.CCIMMsgContent;
import us.zoom.contactscenter.CCIImMsg;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.widget.ZMTip;
import us.zoom.contactscenter.app.widget.ZMTipLayer;
import us.zoom.contactscenter.im.view.message.MessageImageHelper;
import us.zoom.contactscenter.util.AccessibilityUtil;
import us.zoom.contactscenter.util.UIUtil;
import us.zoom.contactscenter.util.StringUtils;

/**
 * New Message Tip Fragment
 */
public class NewMessageTipFragment extends ZMTipFragment {
  private static final String ARG_NAME_KEY = "ARGS_NAME";
  private static final String ARG_CONTENT_KEY = "ARGS_CONTENT";
  private static final String ARG_IS_UPGRADE_FROM_CHAT_KEY = "ARGS_IS_UPGRADE_FROM_CHAT";

  /**
   * Passed to showTip as the display time: 5 * 1000 = 5000 ms.
   */
  public static final int DISPLAY_DURATION_MS = 5 * 1000;

  /**
   * Read from the arguments in onCreateTip; false until then.
   */
  private boolean isUpgradeFromChat = false;

  /**
   * Create and show the tip.
   *
   * @param fm Fragment manager.
   */
  public static void show(FragmentManager fm, CCIImMsg message, boolean isUpgradeFromChat) {
    // Returns with nothing shown when the manager, the message content or the application context
    // is null.
    if (fm == null) {
      return;
    }
    CCIMMsgContent msgContent = message.getContent();
    if (msgContent == null) {
      return;
    }

    String content = "";
    Context context = ZoomCCInterface.INSTANCE.getApplication();
    if (context == null) {
      return;
    }

    // The text depends only on the content type: text-image and file messages get their own
    // strings and any other type gets the generic one, so the message body itself is never shown.
    switch (msgContent.getContentType()) {
      case ICCIMMsgContentTypeTextImage:
        content = context.getString(R.string.zm_msg_image_chat_in_video);
        break;
      case ICCIMMsgContentTypeFile:
        content = context.getString(R.string.zm_msg_file_chat_in_video);
        break;
      default:
        content = context.getString(R.string.zm_msg_chat_in_video);
        break;
    }

    NewMessageTipFragment newMessageTipFragment = new NewMessageTipFragment();
    Bundle args = new Bundle();
    // Both values are Strings, which is why they can be read back later with getString.
    args.putSerializable(ARG_NAME_KEY, message.getFromName());
    args.putSerializable(ARG_CONTENT_KEY, content);
    args.putBoolean(ARG_IS_UPGRADE_FROM_CHAT_KEY, isUpgradeFromChat);
    newMessageTipFragment.setArguments(args);
    // The tag given here is the key that isShowing and dismiss expect.
    newMessageTipFragment.showTip(fm, "NewMessageTip", DISPLAY_DURATION_MS);

  }

  /**
   * Check if the tip is showing
   *
   * @param fm Fragment manager.
   * @param key The key of the {@link NewMessageTipFragment}.
   */
  public static boolean isShowing(FragmentManager fm, String key) {
    // The found fragment is cast, so the key must not belong to a fragment of another type.
    NewMessageTipFragment f = (NewMessageTipFragment) fm.findFragmentByTag(key);
    return f != null;
  }

  /**
   * Dismiss the tip.
   *
   * @param fm Fragment manager.
   * @param key The key of the {@link NewMessageTipFragment}.
   */
  public static boolean dismiss(FragmentManager fm, String key) {
    NewMessageTipFragment df = (NewMessageTipFragment) fm.findFragmentByTag(key);
    if (df != null) {
      // Returns true only when a fragment was found under the key and dismissed.
      df.removeAnchorLayoutListener();
      df.dismissTip();
      return true;
    }
    return false;
  }

  /**
   * Does nothing if the tip view or its anchor is null.
   */
  private void removeAnchorLayoutListener() {
    ZMTip tip = getTip();
    if (tip == null) {
      return;
    }

    View anchorView = tip.getAnchor();
    if (anchorView != null) {
      anchorView.removeOnLayoutChangeListener(layoutChangeListener);
    }
  }

  @Override
  public void dismissTip() {
    removeAnchorLayoutListener();
    super.dismissTip();
  }

  @Override
  public void onDestroyView() {
    // Runs after the base teardown, so the anchor listener is removed even when the view goes away
    // without dismissTip.
    super.onDestroyView();
    removeAnchorLayoutListener();
  }

  @Override
  public void onResume() {
    super.onResume();
    Context context = getContext();
    // With accessibility on, announces "name content", or only the content when the name is null
    // or empty, matching what the tip shows.
    if (AccessibilityUtil.isAccessibilityEnabled(context)) {
      FragmentActivity fragmentActivity = getActivity();
      if (fragmentActivity == null) {
        return;
      }
      Bundle args = getArguments();
      if (args != null) {
        AccessibilityUtil.announce(fragmentActivity,
            (StringUtils.Companion.isNullOrEmpty(args.getString(ARG_NAME_KEY)) ? ""
                : args.getString(ARG_NAME_KEY) + " ") + args.getString(ARG_CONTENT_KEY), true);
      }
    }
  }

  @Override
  public ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
    // fetch data from arguments
    String name = "";
    String content = "";
    Bundle args = getArguments();
    if (args != null) {
      // getString can still return null for an absent key; the empty-string defaults apply only
      // when there are no arguments at all.
      name = args.getString(ARG_NAME_KEY);
      content = args.getString(ARG_CONTENT_KEY);
      isUpgradeFromChat = args.getBoolean(ARG_IS_UPGRADE_FROM_CHAT_KEY);
    }

    // prepare layout
    View layout = inflater.inflate(R.layout.zm_new_message_tip, null);
    TextView txtTitle = layout.findViewById(R.id.txtTitle);
    TextView txtMessage = layout.findViewById(R.id.txtMessage);
    AppCompatImageView imgAvatar = layout.findViewById(R.id.imgAvatar);

    // disable focus capture
    txtTitle.setFocusable(false);
    txtMessage.setFocusable(false);

    // hide the title when there is no name
    if (StringUtils.Companion.isNullOrEmpty(name)) {
      txtTitle.setVisibility(View.GONE);
    } else {
      txtTitle.setText(name);
    }
    txtMessage.setText(content);

    // The avatar is looked up from the sender name, which may be empty.
    MessageImageHelper.Companion.loadAvatar(name, imgAvatar);

    // init the tip view
    ZMTip tip = new ZMTip(context);
    tip.addView(layout);
    layout.setFocusable(false);
    // Tapping anywhere on the tip dismisses it before its display time runs out.
    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissTip();
      }
    });

    // The 80 dp offset is converted to pixels for the current screen density.
    tip.setPlacement(3, UIUtil.dip2px(context, 80.0F));
    tip.setFocusable(false);
    tip.setBackgroundColor(context.getResources().getColor(R.color.zm_message_tip_background));
    tip.setBorderColor(context.getResources().getColor(R.color.zm_message_normal_tip_border));
    tip.setShadow(4.0F, 0, 0, context.getResources().getColor(R.color.zm_message_tip_shadow));
    return tip;
  }

  /**
   * Repositions the tip in its tip layer only when the anchor's bounds actually changed. It skips
   * the update if the view, its context, the tip layer or the tip is missing.
   */
  public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom) {
      if (v == null) {
        return;
      }

      if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
        Context context = v.getContext();
        if (context == null) {
          return;
        }

        ZMTipLayer tipLayer = getTipLayer();
        if (tipLayer == null) {
          return;
        }

        ZMTip tip = getTip();
        if (tip == null) {
          return;
        }

        tip.updateLayout(tipLayer);
      }
    }
  };
}
