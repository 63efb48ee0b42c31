/*
 * Popup tip anchored to a view, with buttons to end the meeting, leave the video or cancel. The
 * static show methods put the entry id and an upgraded-from-chat flag into the arguments. They
 * store the anchor in a static field that onCreateTip reads and onDestroyView clears, and show the
 * tip under one tag that the isShowing and dismiss helpers look up. End and leave both notify an
 * optional listener, leave the video SDK session and call the contact center video service; end
 * also clears quick-reply messages for the entry. A tip rebuilt from saved state dismisses itself
 * on resume.
 */
package us.zoom.contactscenter.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.heapanalytics.android.internal.HeapInternal;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.api.ClientEvent;
import us.zoom.contactscenter.api.ZoomCCVideoService;
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl;
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.app.ZMTipFragment;
import us.zoom.contactscenter.app.widget.ZMTip;
import us.zoom.contactscenter.data.LocalMsgRepository;
import us.zoom.contactscenter.util.DeviceUtils;
import us.zoom.contactscenter.util.StringUtils;
import us.zoom.sdk.ZoomVideoSDK;

/**
 * Leave Meeting menu options
 */
public class LeaveMeetingTip extends ZMTipFragment implements View.OnClickListener {

    /**
     * Every show and lookup here uses this tag, so the helpers find a tip no matter which show
     * overload created it.
     */
    public static final String TAG_LEAVE_MEETING_TIP = "ZmLeaveMeetingTip";
    public static final String ARGS_IS_UPGRADE_FROM_CHAT = "ARGS_IS_UPGRADE_FROM_CHAT";

    /**
     * Static because a View cannot go into the Bundle arguments. It is set just before showTip and
     * cleared in onDestroyView, and each later show replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    private static View anchorView;

    /**
     * Non-null only when the tip was rebuilt from saved state, and onResume relies on that to
     * dismiss it.
     */
    private SparseArray<Parcelable> savedTipState = null;
    /**
     * Optional, and set only by the FragmentManager overload of show.
     */
    private OnLeaveVideoListener listener;

    public static void show(ZMActivity parentActivity, View anchorView, String entryId, boolean isUpgradeFromChat) {
        // Passes -1 as offsetYDP.
        show(parentActivity, anchorView, -1, entryId, isUpgradeFromChat);
    }

    public static boolean isShowing(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        // Checks only whether a fragment is registered under the tag, not whether it is visible.
        return ((LeaveMeetingTip) fragmentManager.findFragmentByTag(TAG_LEAVE_MEETING_TIP)) != null;
    }

    public static void dismiss(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        LeaveMeetingTip tip = (LeaveMeetingTip) fragmentManager
                .findFragmentByTag(TAG_LEAVE_MEETING_TIP);
        if (tip != null) {
            tip.dismissTip();
        }
    }

    public static void show(ZMActivity parentActivity, View anchorView, int offsetYDP, String entryId, boolean isUpgradeFromChat) {
        if (parentActivity == null) {
            return;
        }
        FragmentManager fm = parentActivity.getSupportFragmentManager();
        LeaveMeetingTip tip = new LeaveMeetingTip();
        Bundle args = new Bundle();
        args.putInt("ARG_TIP_LAYER_ID", offsetYDP);
        args.putString("ARG_ENTRY_ID", entryId);
        args.putBoolean(ARGS_IS_UPGRADE_FROM_CHAT, isUpgradeFromChat);
        tip.setArguments(args);
        // The anchor has to be stored before showTip so that onCreateTip can attach the tip to it.
        LeaveMeetingTip.anchorView = anchorView;
        tip.showTip(fm, TAG_LEAVE_MEETING_TIP);
    }

    /**
     * Unlike the activity overload, this one stores no offset and attaches a listener.
     */
    public static void show(@Nullable FragmentManager fragmentManager, View anchorView, String entryId, boolean isUpgradeFromChat, OnLeaveVideoListener listener) {
        if (fragmentManager == null) {
            return;
        }
        LeaveMeetingTip tip = new LeaveMeetingTip();
        Bundle args = new Bundle();
        args.putString("ARG_ENTRY_ID", entryId);
        args.putBoolean(ARGS_IS_UPGRADE_FROM_CHAT, isUpgradeFromChat);
        tip.setArguments(args);
        tip.setOnLeaveVideListener(listener);
        LeaveMeetingTip.anchorView = anchorView;
        tip.showTip(fragmentManager, TAG_LEAVE_MEETING_TIP);
    }

    /**
     * Does the same lookup as dismiss, and returns true only when a tip was found and dismissed.
     */
    public static boolean dismissIfShowing(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        LeaveMeetingTip tip = (LeaveMeetingTip) fragmentManager
                .findFragmentByTag(TAG_LEAVE_MEETING_TIP);
        if (tip != null) {
            tip.dismissTip();
            return true;
        }

        return false;
    }

    @Nullable
    @Override
    public ZMTip onCreateTip(Context context, LayoutInflater inflater,
                                       Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.zm_fragment_leave_tip,
                null);
        // The restored state serves only as a flag for onResume; it is never applied to the views.
        if (savedInstanceState != null) {
            savedTipState = savedInstanceState.getSparseParcelableArray("tipState");
        }

        Resources res = getResources();
        res.getDimensionPixelSize(R.dimen.zm_margin_medium);
        DeviceUtils.hasBluetoothLe(context);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ZMTip mZmTip = new ZMTip(context);
        mZmTip.setBackgroundColor(Color.BLACK);
        mZmTip.setBorderColor(Color.BLACK);
        mZmTip.addView(contentView);
        mZmTip.setShadowColor(Color.BLACK);
        // The static anchor is null if no show call has stored one since the last onDestroyView,
        // for example when the framework recreates the tip.
        if (anchorView != null) {
            mZmTip.setAnchor(anchorView, 1);
        }
        mZmTip.setEnterAnimation(R.anim.zm_drop_down_in);
        // Each button is optional in the layout, and all clicks go to onClick, which tells them
        // apart by view id.
        View btnEndMeeting = contentView.findViewById(R.id.btnEndMeeting);
        if (btnEndMeeting != null) {
            btnEndMeeting.setOnClickListener(this);
        }

        View btnCancel = contentView.findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(this);
        }

        View btnLeaveMeeting = contentView.findViewById(R.id.btnLeaveMeeting);
        if (btnLeaveMeeting != null) {
            btnLeaveMeeting.setOnClickListener(this);
        }

        return mZmTip;
    }

    /**
     * Ends the meeting in this order: notify the listener, leave the SDK session with false, end
     * the route flow when the service is a CCVideoMgrImpl, and send the end event when it is a
     * ContactCenterMgrHelper.
     */
    private void endMeeting() {

        if (listener != null){
            listener.onEndMeeting();
        }

        getActivity();
        ZoomVideoSDK.getInstance().leaveSession(false);

        ZoomCCInterface zoom = ZoomCCInterface.INSTANCE;
        ZoomCCVideoService videoService = zoom.getZoomCCVideoService();
        if (videoService instanceof CCVideoMgrImpl) {
            ((CCVideoMgrImpl) videoService).endRouteFlow();
        }
        // send the video end event
        if (videoService instanceof ContactCenterMgrHelper){
            ((ContactCenterMgrHelper) videoService).sendClientEvent(ClientEvent.VIDEO_CLIENT_END);
        }

        // Quick-reply messages are cleared only when there is a non-empty entry id and the video
        // was not upgraded from chat. A missing id defaults to empty, so the clearing is skipped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String entryId = bundle.getString("ARG_ENTRY_ID", "");
            boolean isUpgradeFromChat = bundle.getBoolean(ARGS_IS_UPGRADE_FROM_CHAT);
            if (!StringUtils.Companion.isNullOrEmpty(entryId) && !isUpgradeFromChat) {
                LocalMsgRepository.Companion.getInstance().clearOnlyQuickReplyBtnMsgInList(entryId);
            }
        }
    }

    /**
     * Follows the same order as endMeeting, but asks the service to leave the video instead of
     * ending the route flow, and clears no messages. Both paths send the same end event.
     */
    private void leaveVideo() {

        if (listener != null){
            listener.onLeaveVideo();
        }

        ZoomVideoSDK.getInstance().leaveSession(false);

        ZoomCCInterface zoom = ZoomCCInterface.INSTANCE;
        ZoomCCVideoService videoService = zoom.getZoomCCVideoService();
        if (videoService instanceof CCVideoMgrImpl) {
            ((CCVideoMgrImpl) videoService).leaveVideo();
        }

        // send the video end event
        if (videoService instanceof ContactCenterMgrHelper){
            ((ContactCenterMgrHelper) videoService).sendClientEvent(ClientEvent.VIDEO_CLIENT_END);
        }
    }

    @Override
    public void dismissTip() {
        super.dismissTip();
    }

    @Override
    public void onClick(View v) {
        HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
        // Neither end nor leave dismisses the tip here; only cancel does.
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnEndMeeting) {
            endMeeting();
        } else if (id == R.id.btnCancel) {
            dismissTip();
        } else if (id == R.id.btnLeaveMeeting) {
            // leave meeting
            leaveVideo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the static anchor so the View, and the activity that owns it, are not held
        // after the tip's view is gone.
        anchorView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tip restored from saved state has no listener and may have no anchor, so it closes
        // itself as soon as it resumes.
        if (savedTipState != null) {
            dismissTip();
        }
    }

    public void setOnLeaveVideListener(OnLeaveVideoListener l){
        this.listener = l;
    }

    /**
     * Both calls run before the SDK session is left, so implementers act before the session and
     * service calls.
     */
    public interface OnLeaveVideoListener{
        void onEndMeeting();
        void onLeaveVideo();
    }
}
