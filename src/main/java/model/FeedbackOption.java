package model;

import us.zoom.contactscenter.video.cmd.FeedbackType;

/** One answer of the satisfaction survey with how many chose it and their share in percent. */
public class FeedbackOption {
    public final FeedbackType type;
    public int count;
    public int percent;
    /** How the result sheet shows the answer. */
    public int iconRes;
    public String title;

    public FeedbackOption(FeedbackType type) {
        this.type = type;
    }
}
