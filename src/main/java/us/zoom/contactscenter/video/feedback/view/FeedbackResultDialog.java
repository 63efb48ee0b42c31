/*
 * Full-height bottom sheet that shows the live feedback summary, one row per rating option with
 * icon, title, percent and count, and lets the user push a survey. It reads FeedbackManager's
 * shared summary in onCreate, decorates the five options with icons and localized titles, and
 * rerenders on each summary change while its listener is registered. Pushing sends a
 * PushSurveyCommand through CommandManager, then locks the push button for a one-minute countdown.
 * The push time is static, so reopening the dialog resumes the remaining countdown. The first push
 * goes through a confirmation dialog, remembered in preferences.
 */
package us.zoom.contactscenter.video.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import model.FeedbackOption;
import model.FeedbackSummary;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.PreferenceUtil;
import us.zoom.contactscenter.video.cmd.CommandManager;
import us.zoom.contactscenter.video.cmd.PushSurveyCommand;
import us.zoom.contactscenter.video.feedback.data.FeedbackManager;

public class FeedbackResultDialog extends FeedbackBaseDialog {

    private static final int COUNTDOWN_MILLIS = 60 * 1000;
    /**
     * Must match the five options FeedbackManager builds and the five icons below; loadSummary()
     * indexes all three by the same position.
     */
    private static final int OPTION_COUNT = 5;

    public static void showDialog(FragmentActivity activity) {
        new FeedbackResultDialog().
                show(activity.getSupportFragmentManager(), "FeedbackPublishDialog");
    }

    private Context context;
    private TextView pushTipView;
    private View pushSurveyView;
    private String[] surveyTitles;
    private TextView feedbackCountView;
    /**
     * Ordered from very satisfied to very unsatisfied, the same order as FeedbackManager's option
     * list.
     */
    private int[] surveyIcons = new int[]{R.mipmap.icon_survey_very_satisfied,
            R.mipmap.icon_survey_satisfied,
            R.mipmap.icon_survey_neutral,
            R.mipmap.icon_survey_unsatisfied,
            R.mipmap.icon_survey_very_unsatisfied};
    /**
     * Holds references to FeedbackManager's own option objects, not copies, so the icon and title
     * set in loadSummary() are written into the shared summary.
     */
    private FeedbackOption[] options = new FeedbackOption[OPTION_COUNT];
    private FeedbackResultItemView[] resultItemViews = new FeedbackResultItemView[OPTION_COUNT];
    private CountDownTimer countDownTimer;
    /**
     * Static so the cooldown outlives this fragment instance. It is zero until the first push,
     * which makes the first difference far larger than a minute.
     */
    private static long lastPushTimeMillis;
    private int totalFeedbackCount;

    private FeedbackManager.FeedbackListener summaryListener = new FeedbackManager.FeedbackListener() {
        @Override
        public void onSummaryChanged(FeedbackSummary summary) {
            loadSummary();
            renderFeedback();
        }
    };

    @Override
    public void configureBottomSheet(BottomSheetDialog dialog, BottomSheetBehavior bottomSheetBehavior) {
        FrameLayout bottomSheetLayout = dialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
        int windowHeight = getScreenHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheetLayout.setLayoutParams(layoutParams);
    }

    /**
     * Casts the context to Activity to read the default display's height in pixels.
     */
    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // onAttach runs before onCreate, so the titles are ready when loadSummary() first runs
        // there.
        surveyTitles = context.getResources().getStringArray(R.array.feedback_survey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSummary();
        // Added here but removed in onDestroyView(). The first render happens in onResume() from
        // the options loaded just above.
        FeedbackManager.getInstance().addListener(summaryListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_feedback_result, container, false);
        initViews(inflater, v);
        return v;
    }

    private void initViews(LayoutInflater inflater, View v) {
        if (getActivity() == null) {
            return;
        }
        LinearLayout layoutSurveys = v.findViewById(R.id.layout_survey);
        int spaceHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_10);
        for (int i = 0; i < OPTION_COUNT; i++) {
            resultItemViews[i] = new FeedbackResultItemView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only rows after the first get a top margin, so spacing appears between rows and not
            // above the first.
            if (i != 0) {
                lp.topMargin = spaceHeight;
            }
            layoutSurveys.addView(resultItemViews[i], lp);
        }
        v.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        feedbackCountView = v.findViewById(R.id.tv_feedback_count);
        pushSurveyView = v.findViewById(R.id.tv_push_survey);
        pushSurveyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPushSurvey();
            }
        });
        pushTipView = v.findViewById(R.id.tv_has_push_tip);
        // a survey pushed less than a minute ago keeps the button disabled
        long diff = System.currentTimeMillis() - lastPushTimeMillis;
        // For example, a push 20 seconds ago gives a diff of 20000, so the countdown resumes with
        // 40000 ms left.
        if (diff <= COUNTDOWN_MILLIS) {
            pushSurveyView.setEnabled(false);
            pushTipView.setVisibility(View.VISIBLE);
            startCountDown(COUNTDOWN_MILLIS - diff);
        } else {
            pushSurveyView.setEnabled(true);
            pushTipView.setVisibility(View.INVISIBLE);
        }
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FeedbackManager.getInstance().removeListener(summaryListener);
    }

    private void requestPushSurvey() {
        if (getActivity() == null) {
            return;
        }
        // The flag is written as soon as the confirmation is shown, not when the user confirms, so
        // later pushes go straight to startPushSurvey().
        if (PreferenceUtil.getBoolean("key_sp_feedback_push_confirm_showed", false)) {
            startPushSurvey();
        } else {
            PushConfirmDialog.show(getActivity(), new PushConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    startPushSurvey();
                }
            });
            PreferenceUtil.setBoolean("key_sp_feedback_push_confirm_showed", true);
        }
    }

    private void startPushSurvey() {
        // The button is locked and the time recorded before the command is sent, so it cannot be
        // pressed again during the cooldown.
        pushTipView.setVisibility(View.VISIBLE);
        pushSurveyView.setEnabled(false);
        lastPushTimeMillis = System.currentTimeMillis();
        startCountDown(COUNTDOWN_MILLIS);
        PushSurveyCommand cmd = new PushSurveyCommand();
        CommandManager.getInstance().send(cmd);
    }

    private void startCountDown(long millis) {
        // Ticks every second; the tip shows whole seconds left, truncated, e.g. 59500 ms reads 59.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (context != null) {
                    pushTipView.setText(String.format(context.getResources().getString(R.string.feedback_repush_tip), millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field keeps onDestroy() from cancelling a timer that has already
                // finished.
                countDownTimer = null;
                pushSurveyView.setEnabled(true);
                pushTipView.setVisibility(View.INVISIBLE);
            }
        };
        countDownTimer.start();
    }

    private void loadSummary() {
        FeedbackSummary summary = FeedbackManager.getInstance().getSummary();
        totalFeedbackCount = summary.totalCount;
        for (int i = 0; i < options.length; i++) {
            // Requires summary.options to hold at least OPTION_COUNT entries. Position i pairs the
            // option with icon i and title i.
            options[i] = summary.options.get(i);
            options[i].iconRes = surveyIcons[i];
            if (surveyTitles != null && surveyTitles[i] != null) {
                options[i].title = surveyTitles[i];
            }
        }
    }

    private void renderFeedback() {
        feedbackCountView.setText(String.format(context.getResources().getString(R.string.feedback_response_count), totalFeedbackCount));
        for (int i = 0; i < resultItemViews.length; i++) {
            // Rows are null until initViews() has run, so a render before the view exists skips
            // them.
            if (resultItemViews[i] != null) {
                resultItemViews[i].setData(options[i]);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Renders each time the dialog resumes, after onCreateView() has built the rows, so the
        // first display shows the summary loaded in onCreate().
        renderFeedback();
    }
}
