/*
 * Shows the in-call button bar, sends each button's taps to one OnToolbarActionListener, and keeps
 * the audio, video, share and hand buttons in step with call state. The caller picks which buttons
 * appear with a bit mask given to setButtons. setButtons also asks the SDK share helper whether
 * this user or someone else is sharing, so share and stop-share swap places, and refreshButtons
 * re-applies the stored mask after that state changes. setAudioType, setAudioMuted and
 * setVideoMuted keep the last state in fields: a change updates the content description and sends
 * a focus event, while a repeat only makes an "already" announcement. Listener maps the bar's
 * callbacks onto onClick-style names.
 */
package us.zoom.contactscenter.video.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;


import us.zoom.contactscenter.R;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.util.AccessibilityUtil;
import us.zoom.contactscenter.util.ViewUtil;
import us.zoom.contactscenter.video.util.VideoUtils;
import us.zoom.sdk.ZoomVideoSDK;

public class ConfToolbar extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "ConfToolbar";
    private PListButton chatsButton;
    private PListButton participantsButton;
    private ToolbarButton videoButton;
    private ToolbarButton zrcButton;
    private ToolbarButton audioButton;
    private ToolbarButton shareButton;
    private ToolbarButton stopShareButton;
    private PListButton moreButton;
    private ToolbarButton raiseHandButton;
    private ToolbarButton lowerHandButton;
    private ToolbarButton qaButton;
    private ToolbarButton reactionsButton;

    /**
     * Each flag is a single bit for one button or button pair, so callers combine them with |
     * before passing them to setButtons.
     */
    public static final int FLAG_VIDEO = 0x0001;
    public static final int FLAG_AUDIO = 0x0002;
    public static final int FLAG_SHARE = 0x0004;
    public static final int FLAG_PARTICIPANTS = 0x0008;
    public static final int FLAG_MORE = 0x0020;
    public static final int FLAG_RAISE_HAND = 0x0040;
    public static final int FLAG_QA = 0x0080;
    public static final int FLAG_CHATS = 0x0100;
    public static final int FLAG_ZRC = 0x0200;
    public static final int FLAG_REACTIONS = 0x0400;
    /**
     * Sets every bit up to and including FLAG_REACTIONS: highestOneBit(0x0400) has 10 trailing
     * zeros, 32 - 1 - 10 = 21, and 0xFFFFFFFF >>> 21 = 0x07FF, eleven low bits.
     */
    public static final int FLAG_ALL =
            0xFFFFFFFF >>> (Integer.SIZE - 1 - Integer.numberOfTrailingZeros(Integer.highestOneBit(FLAG_REACTIONS)));
    /**
     * Evaluates to 0x0180. It suits hasFlag, which tests for any of the bits, but
     * requestFocusForFlag has no case for it and does nothing with it.
     */
    public static final int FLAG_QA_OR_CHATS = FLAG_QA | FLAG_CHATS;

    /**
     * Last states passed in. The setters compare against them to tell a real change, which
     * re-announces the button, from a repeat, which only gets an "already" announcement.
     */
    private boolean audioMuted = false;
    private boolean videoMuted = false;

    // 1 = phone audio, 2 = no audio connected
    private long audioType = 0L;

    private OnToolbarActionListener listener;

    /**
     * Mask from the last setButtons call. It starts as FLAG_ALL, but button visibility stays as
     * the layout defines it until setButtons or refreshButtons runs.
     */
    private int buttonFlags = FLAG_ALL;

    public ConfToolbar(Context context) {
        this(context, null);
    }

    public ConfToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Keeps the bar itself out of focus traversal, so keyboard and accessibility focus lands
        // on the buttons.
        this.setFocusable(false);
    }

    private void initViews() {
        // Inflates into this layout, so the buttons become its children. Each lookup below may
        // return null if the layout lacks that id, which is why every button is null-checked
        // before use.
        View.inflate(getContext(), R.layout.zm_conf_toolbar, this);
        audioButton = findViewById(R.id.btnAudio);
        videoButton = findViewById(R.id.btnVideo);
        zrcButton = findViewById(R.id.btnZRC);
        participantsButton = findViewById(R.id.btnPList);
        shareButton = findViewById(R.id.btnShare);
        stopShareButton = findViewById(R.id.btnStopShare);
        moreButton = findViewById(R.id.btnMore);
        raiseHandButton = findViewById(R.id.btnRaiseHand);
        lowerHandButton = findViewById(R.id.btnLowerHand);
        qaButton = findViewById(R.id.btnQA);
        reactionsButton = findViewById(R.id.btnReactions);
        chatsButton = findViewById(R.id.btnChats);

        if (audioButton != null) {
            audioButton.setOnClickListener(this);
            audioButton.setToolbarMode(true);
        }
        // Empty hook. When it runs, only the audio button has its click listener and toolbar mode
        // set; the remaining buttons are wired after it returns.
        onButtonsReady();

        if (videoButton != null) {
            videoButton.setOnClickListener(this);
            videoButton.setToolbarMode(true);
        }

        if (zrcButton != null) {
            zrcButton.setOnClickListener(this);
            zrcButton.setToolbarMode(true);
        }

        if (participantsButton != null) {
            participantsButton.setOnClickListener(this);
            participantsButton.setToolbarMode(true);
        }

        if (shareButton != null) {
            shareButton.setOnClickListener(this);
            shareButton.setToolbarMode(true);
        }

        if (stopShareButton != null) {
            stopShareButton.setOnClickListener(this);
            stopShareButton.setToolbarMode(true);
            // Stop-share text gets a fixed red color, while the other buttons keep their default
            // text color.
            stopShareButton.setTextColor(Color.parseColor("#FF5C5C"));
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
            moreButton.setToolbarMode(true);
        }
        if (raiseHandButton != null) {
            raiseHandButton.setOnClickListener(this);
            raiseHandButton.setToolbarMode(true);
        }
        if (lowerHandButton != null) {
            lowerHandButton.setOnClickListener(this);
            lowerHandButton.setToolbarMode(true);
        }
        if (qaButton != null) {
            qaButton.setOnClickListener(this);
            qaButton.setToolbarMode(true);
        }
        if (reactionsButton != null) {
            reactionsButton.setOnClickListener(this);
            reactionsButton.setToolbarMode(true);
        }
        if (chatsButton != null) {
            // Chats starts hidden whatever the layout says and appears only once setButtons sees
            // FLAG_CHATS.
            chatsButton.setVisibility(View.GONE);
            chatsButton.setOnClickListener(this);
            chatsButton.setToolbarMode(true);
        }
    }

    /**
     * Walks the direct children in layout order and focuses the first visible one. If none is
     * visible, focus is left where it was.
     */
    public void focusFirstVisibleChild() {
        for (int i = 0, N = getChildCount(); i < N; i++) {
            View v = getChildAt(i);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                v.requestFocus();
                break;
            }
        }
    }

    /**
     * Expects exactly one flag. A combined mask, FLAG_ZRC or FLAG_ALL matches no case and does
     * nothing.
     */
    public void requestFocusForFlag(int flag) {
        switch (flag) {
            case FLAG_AUDIO:
                if (audioButton != null) {
                    audioButton.requestFocus();
                }
                break;
            case FLAG_VIDEO:
                if (videoButton != null) {
                    videoButton.requestFocus();
                }
                break;
            case FLAG_SHARE:
                // Share and stop-share take turns in the same place, so focus goes to whichever of
                // them is visible; if neither is visible, nothing is focused.
                if (shareButton != null && stopShareButton != null) {
                    if (shareButton.getVisibility() == View.VISIBLE) {
                        shareButton.requestFocus();
                    } else if (stopShareButton.getVisibility() == View.VISIBLE) {
                        stopShareButton.requestFocus();
                    }
                }
                break;
            case FLAG_PARTICIPANTS:
                if (participantsButton != null) {
                    participantsButton.requestFocus();
                }
                break;
            case FLAG_MORE:
                if (moreButton != null) {
                    moreButton.requestFocus();
                }
                break;
            case FLAG_RAISE_HAND:
                // Raise and lower hand work the same way: focus goes to whichever of the pair is
                // currently showing.
                if (raiseHandButton != null && lowerHandButton != null) {
                    if (raiseHandButton.getVisibility() == View.VISIBLE) {
                        raiseHandButton.requestFocus();
                    } else if (lowerHandButton.getVisibility() == View.VISIBLE) {
                        lowerHandButton.requestFocus();
                    }
                }
                break;
            case FLAG_REACTIONS:
                if (reactionsButton != null) {
                    reactionsButton.requestFocus();
                }
                break;
            case FLAG_QA:
                if (qaButton != null) {
                    qaButton.requestFocus();
                }
                break;
            case FLAG_CHATS:
                if (chatsButton != null) {
                    chatsButton.requestFocus();
                }
                break;
        }
    }

    public void setButtons(int flags) {
        // Stored first so that hasFlag and refreshButtons see the new mask even though every
        // button below is updated separately.
        buttonFlags = flags;

        if (audioButton != null) {
            audioButton.setVisibility((buttonFlags & FLAG_AUDIO) != 0 ? View.VISIBLE : View.GONE);
        }

        if (videoButton != null) {
            videoButton.setVisibility((buttonFlags & FLAG_VIDEO) != 0 ? View.VISIBLE : View.GONE);
        }

        if (zrcButton != null) {
            zrcButton.setVisibility((buttonFlags & FLAG_ZRC) != 0 ? View.VISIBLE : View.GONE);
        }

        if (participantsButton != null) {
            participantsButton.setVisibility((buttonFlags & FLAG_PARTICIPANTS) != 0 ? View.VISIBLE : View.GONE);
        }

        if (shareButton != null) {
            // Share state is read live from the SDK on every call instead of being cached, which
            // is why refreshButtons must be called after sharing starts or stops.
            boolean isOtherSharing = ZoomVideoSDK.getInstance().getShareHelper().isOtherSharing();
            boolean isSharingOut = ZoomVideoSDK.getInstance().getShareHelper().isSharingOut();

            // The share button gives way to the stop-share button while sharing
            boolean hideShareButton = (buttonFlags & FLAG_SHARE) != 0 && isSharingOut;
            // Worked cases: with FLAG_SHARE set and no outgoing share, share is visible and
            // enabled unless someone else shares. With FLAG_SHARE set while sharing out, share is
            // hidden. Without FLAG_SHARE, share stays visible but disabled.
            shareButton.setVisibility(hideShareButton ? View.GONE : View.VISIBLE);
            shareButton.setEnabled((buttonFlags & FLAG_SHARE) != 0 && !isOtherSharing);
        }

        if (stopShareButton != null) {
            boolean isSharingOut = ZoomVideoSDK.getInstance().getShareHelper().isSharingOut();
            // Shown only when FLAG_SHARE is set and this user is sharing out, which is exactly
            // when the share button above is hidden.
            stopShareButton.setVisibility((buttonFlags & FLAG_SHARE) != 0 && isSharingOut ? View.VISIBLE : View.GONE);
        }

        if (moreButton != null) {
            moreButton.setVisibility((buttonFlags & FLAG_MORE) != 0 ? View.VISIBLE : View.GONE);
        }

        if (raiseHandButton != null) {
            raiseHandButton.setVisibility((buttonFlags & FLAG_RAISE_HAND) != 0 ?
                    View.VISIBLE : View.GONE);
            // Clearing FLAG_RAISE_HAND hides both hand buttons. Setting it shows only raise hand;
            // showLowerHand is what switches the pair after that.
            if ((buttonFlags & FLAG_RAISE_HAND) == 0) {
                this.lowerHandButton.setVisibility(View.GONE);
            }
        }

        if (reactionsButton != null) {
            reactionsButton.setVisibility((buttonFlags & FLAG_REACTIONS) != 0 ? View.VISIBLE : View.GONE);
        }

        if (qaButton != null) {
            qaButton.setVisibility((buttonFlags & FLAG_QA) != 0 ? View.VISIBLE : View.GONE);
        }

        if (chatsButton != null) {
            chatsButton.setVisibility((buttonFlags & FLAG_CHATS) != 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void setHostRole(boolean isHost) {
    }

    public void setQANoteMsgButton(int numNoteMsg) {
        if (qaButton == null) {
            return;
        }
        // Zero clears the badge. Any other value below 100, negatives included, is shown as
        // written, and 100 or more is capped, so 150 displays as "99+".
        if (numNoteMsg == 0) {
            qaButton.setNoteMessage(null);
        } else if (numNoteMsg < 100) {
            qaButton.setNoteMessage(String.valueOf(numNoteMsg));
        } else {
            qaButton.setNoteMessage("99+");
        }
    }

    public void setChatsButton(int numNoteMsg) {
        if (chatsButton != null) {
            // The count is passed through unchanged; any capping or hiding of a zero count is left
            // to the button.
            chatsButton.setUnreadMessageCount(numNoteMsg);
        }
    }

    public boolean hasFlag(int flag) {
        // True when any bit of flag is present in the current mask. For example,
        // hasFlag(FLAG_QA_OR_CHATS) holds when either QA or chats is enabled.
        return (buttonFlags & flag) > 0;
    }

    public void refreshButtons() {
        // Re-applies the stored mask, mainly so share and stop-share follow the SDK's current
        // share state.
        setButtons(buttonFlags);
    }

    @Override
    public void onClick(View v) {
        // Passed to the Heap click capture before the fast-click check, so throttled taps are
        // still recorded.
        // Repeated taps inside the fast-click window are dropped before any listener call.
        if (ViewUtil.isFastClick(v)) {
            return;
        }

        // Dispatches on the view id. Every branch checks listener for null, so taps before
        // setListener are dropped without error.
        int id = v.getId();
        if (id == R.id.btnAudio) {
            if (listener != null) {
                listener.onAudioClicked();
            }
        } else if (id == R.id.btnVideo) {
            if (listener != null) {
                listener.onVideoClicked();
            }
        } else if (id == R.id.btnPList) {
            if (listener != null) {
                listener.onParticipantsClicked();
            }
        } else if (id == R.id.btnShare) {
            if (listener != null) {
                listener.onShareClicked();
            }
        } else if (id == R.id.btnStopShare) {
            // The share is stopped and the main activity brought forward before the listener hears
            // about the stop-share tap.
            stopShareAndReturn();
            if (listener != null) {
                listener.onStopShareClicked();
            }
        } else if (id == R.id.btnMore) {
            if (listener != null) {
                listener.onMoreClicked();
            }
            if (moreButton != null) {
                // The More button is deselected after the listener runs, so a selection the
                // listener makes through setMoreSelected is cleared here.
                moreButton.setButtonSelected(false);
            }
        } else if (id == R.id.btnRaiseHand) {
            if (listener != null) {
                listener.onRaiseHandClicked();
            }
        } else if (id == R.id.btnLowerHand) {
            if (listener != null) {
                listener.onLowerHandClicked();
            }
        } else if (id == R.id.btnQA) {
            if (listener != null) {
                listener.onQAClicked();
            }
        } else if (id == R.id.btnReactions) {
            if (listener != null) {
                listener.onReactionsClicked(v);
            }
        } else if (id == R.id.btnChats) {
            if (listener != null) {
                listener.onChatsClicked();
            }
        }
    }

    private void stopShareAndReturn() {
        // Does nothing unless this user is sharing out. Otherwise it stops the share and brings
        // CCMainActivity back to the front.
        if (ZoomVideoSDK.getInstance().getShareHelper().isSharingOut()) {
            ZoomVideoSDK.getInstance().getShareHelper().stopShare();
            Intent videoIntent = new Intent(getContext(), CCMainActivity.class);
            // REORDER_TO_FRONT reuses an existing CCMainActivity instead of stacking a new one.
            // NEW_TASK lets the start work even when the view's context isn't an Activity.
            videoIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(videoIntent);
        }
    }

    private void reserved() {
    }

    public void setAudioType(long audioType) {
        if (audioButton == null) {
            return;
        }

        // The previous type is kept to decide, below, whether this call is a change worth
        // announcing or a repeat.
        final long prevAudioType = this.audioType;
        this.audioType = audioType;

        // Type 2 ignores the mute state and always shows the join-audio icon and label; the
        // disconnect description is announced only when the type has just switched to 2.
        if (audioType == 2L) {
            audioButton.setImageResource(R.drawable.zm_btn_audio_none);
            audioButton.setText(R.string.zm_btn_join_audio_98431);
            if (prevAudioType != this.audioType) {
                audioButton.setContentDescription(getContext().getString(R.string.zm_description_toolbar_btn_status_audio_disconnect));
                audioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        } else {
            // Phone audio and every other type use different icon sets, and within each set
            // audioMuted picks between the mute and unmute icon.
            if (audioType == 1L) {
                audioButton.setImageResource(audioMuted
                        ? R.drawable.zm_btn_unmute_phone : R.drawable.zm_btn_mute_phone);
            } else {
                audioButton.setImageResource(audioMuted
                        ? R.drawable.zm_btn_unmute_audio : R.drawable.zm_btn_mute_audio);
            }
            // A type change sets a new description and sends a focus event so accessibility
            // services read it. An unchanged type only announces the "already" string, and only
            // when accessibility is on and the button can announce.
            if (prevAudioType != this.audioType) {
                audioButton.setContentDescription(getContext().getString(
                        audioMuted ? R.string.zm_description_toolbar_btn_status_audio_unmuted_17843
                                : R.string.zm_description_toolbar_btn_status_audio_muted_17843));
                audioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            } else {
                if (AccessibilityUtil.isAccessibilityEnabled(getContext())
                        && AccessibilityUtil.canAnnounce(audioButton)) {
                    AccessibilityUtil.announce(audioButton, audioMuted
                            ? R.string.zm_description_toolbar_btn_status_audio_already_muted_17843
                            : R.string.zm_description_toolbar_btn_status_audio_already_unmuted_17843);
                }
            }
            audioButton.setText(audioMuted ? R.string.zm_btn_unmute_61381 : R.string.zm_btn_mute_61381);
        }
    }

    public void setAudioMuted(final boolean muted) {
        if (audioButton == null) {
            return;
        }

        final boolean prevMuted = this.audioMuted;
        this.audioMuted = muted;

        // Uses the stored type, not a parameter, so a mute change while disconnected still shows
        // join audio. Here the description and focus event also require accessibility to be
        // enabled.
        if (this.audioType == 2L) {
            audioButton.setImageResource(R.drawable.zm_btn_audio_none);
            audioButton.setText(R.string.zm_btn_join_audio_98431);
            if (prevMuted != this.audioMuted && AccessibilityUtil.isAccessibilityEnabled(getContext())) {
                audioButton.setContentDescription(getContext().getString(R.string.zm_description_toolbar_btn_status_audio_disconnect));
                audioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        } else {
            if (audioType == 1L) {
                audioButton.setImageResource(muted
                        ? R.drawable.zm_btn_unmute_phone : R.drawable.zm_btn_mute_phone);
            } else {
                audioButton.setImageResource(muted
                        ? R.drawable.zm_btn_unmute_audio : R.drawable.zm_btn_mute_audio);
            }
            // Same change-or-repeat split as setAudioType, but keyed on the mute flag instead of
            // the audio type.
            if (prevMuted != this.audioMuted) {
                audioButton.setContentDescription(getContext().getString(
                        audioMuted ? R.string.zm_description_toolbar_btn_status_audio_unmuted_17843
                                : R.string.zm_description_toolbar_btn_status_audio_muted_17843));
                audioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            } else {
                if (AccessibilityUtil.isAccessibilityEnabled(getContext())
                        && AccessibilityUtil.canAnnounce(audioButton)) {
                    AccessibilityUtil.announce(audioButton, audioMuted
                            ? R.string.zm_description_toolbar_btn_status_audio_already_muted_17843
                            : R.string.zm_description_toolbar_btn_status_audio_already_unmuted_17843);
                }
            }
            audioButton.setText(muted ? R.string.zm_btn_unmute_61381 : R.string.zm_btn_mute_61381);
        }
    }

    public void setVideoMuted(final boolean muted) {
        if (videoButton == null) {
            return;
        }

        final boolean prevMuted = this.videoMuted;
        this.videoMuted = muted;

        // Unlike audio, video has a single icon set and no disconnected state, so only the mute
        // flag decides icon, description and label.
        videoButton.setImageResource(muted
                ? R.drawable.zm_btn_unmute_video : R.drawable.zm_btn_mute_video);
        if (prevMuted != this.videoMuted) {
            videoButton.setContentDescription(getContext().getString(
                    videoMuted ? R.string.zm_description_toolbar_btn_status_video_unmuted_17843
                            : R.string.zm_description_toolbar_btn_status_video_muted_17843));
            videoButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            if (AccessibilityUtil.isAccessibilityEnabled(getContext())
                    && AccessibilityUtil.canAnnounce(videoButton)) {
                AccessibilityUtil.announce(videoButton, videoMuted
                        ? R.string.zm_description_toolbar_btn_status_video_already_muted_17843
                        : R.string.zm_description_toolbar_btn_status_video_already_unmuted_17843);
            }
        }
        // A muted camera shows the start-video label and a live camera shows stop video, so the
        // label names the action the tap will take.
        videoButton.setText(muted ? R.string.zm_btn_start_video_274734 : R.string.zm_btn_stop_video_120444);
    }

    public void updateParticipantsCount() {
        if (participantsButton != null) {
            // The badge counts every user VideoUtils.getAllUsers returns, recomputed on each call.
            int count = VideoUtils.getAllUsers().size();
            participantsButton.setParticipantsCount(count);
        }
    }

    public void onButtonsReady() {
    }

    public void setListener(OnToolbarActionListener listener) {
        this.listener = listener;
    }

    public void setMoreSelected(boolean selected){
        if (moreButton != null) {
            moreButton.setButtonSelected(selected);
        }
    }

    /**
     * Raise and lower hand are shown one at a time; this pair of methods switches which one is
     * visible, independently of the mask in buttonFlags.
     */
    public void showRaiseHand() {
        if (lowerHandButton != null) {
            lowerHandButton.setVisibility(View.GONE);
        }
        if (raiseHandButton != null) {
            raiseHandButton.setVisibility(View.VISIBLE);
        }
    }

    public void showLowerHand() {
        if (lowerHandButton != null) {
            lowerHandButton.setVisibility(View.VISIBLE);
        }
        if (raiseHandButton != null) {
            raiseHandButton.setVisibility(View.GONE);
        }
    }

    /**
     * The call screen's side of the bar: the bar's taps under the names the screen gives them.
     */
    public interface Listener extends OnToolbarActionListener {
        /**
         * onClickRecord, onClickSpeaker, onClickCaptions, onClickSwitchCamera and onClickLeave are
         * declared here, but this class's onClick calls none of them.
         */
        void onClickAudio();

        void onClickVideo();

        void onClickShare();

        void onClickParticipants();

        void onClickMore();

        void onClickChats();

        void onClickReactions(View btnReactions);

        void onClickRecord();

        void onClickSpeaker();

        void onClickCaptions();

        void onClickSwitchCamera();

        void onClickLeave();

        /**
         * These defaults let an implementer write only the onClick-style methods. Each toolbar
         * callback either forwards to its counterpart or, for stop share, hands and QA, does
         * nothing unless overridden.
         */
        default void onAudioClicked() { onClickAudio(); }

        default void onVideoClicked() { onClickVideo(); }

        default void onShareClicked() { onClickShare(); }

        default void onStopShareClicked() { }

        default void onParticipantsClicked() { onClickParticipants(); }

        default void onMoreClicked() { onClickMore(); }

        default void onRaiseHandClicked() { }

        default void onLowerHandClicked() { }

        default void onQAClicked() { }

        default void onReactionsClicked(View view) { onClickReactions(view); }

        default void onChatsClicked() { onClickChats(); }
    }

    /**
     * The callbacks onClick fires, one per button id; reactions also receives the tapped view.
     */
    public interface OnToolbarActionListener {
        void onAudioClicked();

        void onVideoClicked();

        void onShareClicked();

        void onStopShareClicked();

        void onParticipantsClicked();

        void onMoreClicked();

        void onRaiseHandClicked();

        void onLowerHandClicked();

        void onQAClicked();

        void onReactionsClicked(View view);

        void onChatsClicked();
    }
}
