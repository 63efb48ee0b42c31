/*
 * Shows a bottom-sheet feedback dialog where the user picks one of a row of rating icons, sees a
 * matching survey line, and submits the choice as a command. bindViews wires the icons, survey
 * text and submit, done and close buttons when the view is created. Each icon's tag carries its
 * FeedbackType, and selectedView holds the current pick. Submitting swaps the form for a thank-you
 * panel, sends the command through CommandManager and schedules a dismiss on the main-thread
 * handler, whose pending callbacks onDestroy clears.
 */
package us.zoom.contactscenter.video.feedback.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.heapanalytics.android.internal.HeapInternal;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.video.cmd.CommandManager;
import us.zoom.contactscenter.video.cmd.FeedbackCommand;
import us.zoom.contactscenter.video.cmd.FeedbackType;

public class FeedbackSubmitDialog extends FeedbackBaseDialog {

    /**
     * Set in onAttach and read by configureBottomSheet, so that method relies on the fragment
     * having been attached first.
     */
    private Context context;
    private View submitLayout;
    private View thankLayout;
    private View submitButton;
    private TextView surveyContentText;
    private String[] surveyContents;
    private Handler handler = new Handler(Looper.getMainLooper());
    private static final int ICON_COUNT = 5;
    private View[] iconViews = new View[ICON_COUNT];
    private View selectedView;
    private static final int DISMISS_DELAY_MS = 5000;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        // Loaded on each attach; the icon click handler indexes into it with a bounds check, so a
        // shorter array leaves the survey text unchanged.
        surveyContents = this.context.getResources().getStringArray(R.array.feedback_survey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_feedback_submit, container, false);
        bindViews(inflater, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed dismiss posted by submit so it does not fire after the dialog is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    public static void showDialog(FragmentActivity activity) {
        final FeedbackSubmitDialog dialog = new FeedbackSubmitDialog();
        dialog.show(activity.getSupportFragmentManager(), "PushFeedbackSubmitDialog");
    }

    private void bindViews(LayoutInflater inflater, View view) {
        // Without an activity no views or listeners are bound, and every view field stays null.
        if (getActivity() == null) {
            return;
        }

        submitLayout = view.findViewById(R.id.layout_submit);
        thankLayout = view.findViewById(R.id.layout_thank);
        submitButton = view.findViewById(R.id.tv_submit);

        surveyContentText = view.findViewById(R.id.tv_survey_content);
        ViewGroup imagesLayout = view.findViewById(R.id.layout_images);
        int childCount = imagesLayout.getChildCount();
        for(int i = 0; i < childCount; i++) {
            final View iconView = imagesLayout.getChildAt(i);
            iconView.setSelected(false);
            final int contentIndex = ICON_COUNT - i - 1;
            // This works out to ICON_COUNT - i, so position 0 gives 5 and position 4 gives 1; a
            // tag is set only when that index exists in FeedbackType, otherwise the view keeps
            // whatever tag it had.
            final int typeIndex = ICON_COUNT + 1 - i - 1;
            if (typeIndex >= 0 && typeIndex < FeedbackType.values().length) {
                iconView.setTag(FeedbackType.values()[typeIndex]);
            }

            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                    if (surveyContents != null && contentIndex >= 0 && contentIndex < surveyContents.length) {
                        HeapInternal.suppress_android_widget_TextView_setText(surveyContentText,surveyContents[contentIndex]);
                    }

                    // Clearing the previous icon before marking the tapped one keeps at most one
                    // icon selected.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }

                    v.setSelected(true);
                    submitButton.setEnabled(true);
                    selectedView = v;
                }
            });
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                submit();
            }
        });

        View done = view.findViewById(R.id.tv_thank_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                dismiss();
            }
        });

        View close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                dismiss();
            }
        });
    }

    public void submit() {
        if (selectedView == null) {
            return;
        }

        // INVISIBLE rather than GONE keeps the submit panel's space in the layout while the
        // thank-you panel shows.
        submitLayout.setVisibility(View.INVISIBLE);
        thankLayout.setVisibility(View.VISIBLE);

        // The dialog closes by itself after DISMISS_DELAY_MS (5 seconds) unless done or close
        // dismisses it sooner.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, DISMISS_DELAY_MS);

        // The sent command carries the FeedbackType that bindViews tagged onto the icon at the
        // selected position.
        FeedbackType type = (FeedbackType) selectedView.getTag();
        FeedbackCommand data = new FeedbackCommand();
        data.feedbackType = type;

        // Using the singleton instance for sending command data
        CommandManager.getInstance().send(data);
    }

    @Override
    public void configureBottomSheet(BottomSheetDialog dialog, BottomSheetBehavior mBehavior) {
        // Pad the bottom sheet container on the sides and the bottom
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
        // The cast expects the Material bottom-sheet container to be a FrameLayout.
        FrameLayout designBottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        designBottomSheet.setPadding(padding, 0, padding, padding);
    }
}
