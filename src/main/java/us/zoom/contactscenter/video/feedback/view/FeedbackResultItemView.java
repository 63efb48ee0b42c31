/*
 * Single result row that inflates its own layout and fills an icon, title, percent text, response
 * count and progress bar from one FeedbackOption. Every constructor leads to the four-argument
 * one, which keeps the context and inflates the views, so setData() can be called right after
 * construction.
 */
package us.zoom.contactscenter.video.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import model.FeedbackOption;

import us.zoom.contactscenter.R;

public class FeedbackResultItemView extends FrameLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView percentView;
    private TextView countView;
    private ProgressBar progressBar;
    private Context context;

    public FeedbackResultItemView(Context context) {
        this(context, null);
    }

    public void initViews(){
        // Inflated without attaching, then added with explicit full-width, wrap-content params, so
        // the row's size does not depend on the layout root's own params.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_feedback_result_item, this, false);
        addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iconView = v.findViewById(R.id.iv_icon);
        titleView = v.findViewById(R.id.tv_title);
        percentView = v.findViewById(R.id.tv_percent);
        countView = v.findViewById(R.id.tv_count);
        progressBar = v.findViewById(R.id.progress_bar);
    }

    public void setData(FeedbackOption option){
        // A null option leaves the row showing whatever it last bound.
        if(option == null){
            return;
        }
        bind(option);
    }


    public FeedbackResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FeedbackResultItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    private void bind(FeedbackOption option) {
        iconView.setImageResource(option.iconRes);
        titleView.setText(option.title);
        percentView.setText(option.percent + "%");
        // Uses the same format string as the dialog's total count, here filled with this option's
        // own count.
        countView.setText(String.format(context.getString(R.string.feedback_response_count), option.count));
        // The bar is set to the percent value rounded up, so a bar with a maximum of 100 fills to
        // the option's share.
        progressBar.setProgress((int) Math.ceil(option.percent));
    }
}
