/*
 * Bottom sheet that asks the user to rate by picking one of a row of image views, then sends that
 * pick as a FeedbackCommand. Tapping an image shows the matching text from the feedback_survey
 * string array, marks that image as selected and enables the submit button. Submitting swaps the
 * rating panel for a thank-you panel, sends the command through CommandManager and schedules a
 * dismiss on the main-thread handler; onDestroy clears that handler. The done and close buttons
 * dismiss the sheet at once.
 */
package us.zoom.contactscenter.video.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.heapanalytics.android.internal.HeapInternal;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.video.cmd.FeedbackCommand;
import us.zoom.contactscenter.video.cmd.CommandManager;
import us.zoom.contactscenter.video.cmd.FeedbackType;

public class FeedbackSubmitDialog extends BaseBottomSheetDialogFragment {

    private final static int ITEM_COUNT = 5;
    /**
     * Delay before the thank-you panel closes itself: 5 * 1000 = 5000 ms.
     */
    private static final int DISMISS_DELAY_MS = 5 * 1000;
    private View[] itemViews = new View[ITEM_COUNT];
    /**
     * The image currently chosen. It stays null until the first tap, and while it is null
     * submitFeedback does nothing.
     */
    private View selectedView;
    private TextView surveyContentView;
    private View layoutSubmit;
    private View layoutThank;
    private View submitButton;
    private String[] surveyTexts;
    /**
     * Main-looper handler that holds only the delayed dismiss. onDestroy empties it so the dismiss
     * does not fire after the fragment is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept from onAttach because configureSheet reads resources from it when the sheet is shown.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Loaded here, before the view exists, so the click listeners can read it by textIndex.
        surveyTexts = context.getResources().getStringArray(R.array.feedback_survey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_feedback_submit, container, false);
        initViews(inflater, view);
        return view;
    }

    public static void show(FragmentActivity parent) {
        FeedbackSubmitDialog dialog = new FeedbackSubmitDialog();
        dialog.show(parent.getSupportFragmentManager(), "PushFeedbackSubmitDialog");
    }

    private void initViews(LayoutInflater inflater, View view) {

        // With no activity, nothing is looked up or wired, and every view field stays null.
        if (getActivity() == null) {
            return;
        }

        layoutSubmit = view.findViewById(R.id.layout_submit);
        layoutThank = view.findViewById(R.id.layout_thank);
        ViewGroup layoutImages = view.findViewById(R.id.layout_images);
        submitButton = view.findViewById(R.id.tv_submit);
        surveyContentView = view.findViewById(R.id.tv_survey_content);
        int childCount = layoutImages.getChildCount();
        // Images map in reverse order: child i shows text ITEM_COUNT-1-i and gets the FeedbackType
        // at index ITEM_COUNT-i. For example, child 0 gets text 4 and type index 5, and child 4
        // gets text 0 and type index 1.
        for (int i = 0; i < childCount; i++) {
            final int textIndex = (ITEM_COUNT - 1) - i;
            View childAt = layoutImages.getChildAt(i);
            childAt.setSelected(false);
            int tagIndex = ITEM_COUNT - i;
            // The tag is set only when the index exists in FeedbackType. Otherwise the child keeps
            // its existing tag, and submitFeedback passes that tag on as the feedback type.
            if (tagIndex >= 0 && tagIndex < FeedbackType.values().length) {
                childAt.setTag(FeedbackType.values()[tagIndex]);
            }
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                    if (surveyTexts != null) {
                        // This check covers layouts with more children than ITEM_COUNT, where
                        // textIndex goes negative, and survey arrays that are shorter than the
                        // index.
                        if (textIndex >= 0 && textIndex < surveyTexts.length) {
                            HeapInternal.suppress_android_widget_TextView_setText(surveyContentView,
                                    surveyTexts[textIndex]);
                        }
                    }
                    // Only one image stays selected: the previous one is cleared before the tapped
                    // one is marked and remembered.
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
                submitFeedback();
            }
        });
        // Both the done button on the thank-you panel and the close icon dismiss the sheet at
        // once, ahead of the pending auto-dismiss.
        view.findViewById(R.id.tv_thank_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                dismiss();
            }
        });
    }

    public void submitFeedback() {
        // With no selection, nothing is sent and the panels stay as they are.
        if (selectedView == null) {
            return;
        }
        // INVISIBLE, unlike GONE, keeps the submit panel's space in the layout while the thank-you
        // panel shows.
        layoutSubmit.setVisibility(View.INVISIBLE);
        layoutThank.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Allowing state loss lets the dismiss go through even if the activity saves its
                // state during the five-second wait.
                dismissAllowingStateLoss();
            }
        }, DISMISS_DELAY_MS);

        // The tag set in initViews carries the rating. The command is sent after the panels
        // switch, with no wait for a result.
        FeedbackType feedbackType = (FeedbackType) selectedView.getTag();
        FeedbackCommand command = new FeedbackCommand();
        command.feedbackType = feedbackType;
        CommandManager.getInstance().send(command);
    }

    @Override
    public void configureSheet(BottomSheetDialog dialog, BottomSheetBehavior<FrameLayout> behaviour) {
        // Pads the sheet by dp_12 on the left, right and bottom, with none on top, after the base
        // class has expanded it.
        int paddingSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setPadding(paddingSize, 0, paddingSize, paddingSize);
    }
}
