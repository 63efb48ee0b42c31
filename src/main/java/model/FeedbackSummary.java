package model;

import java.util.List;

/** The survey's answers so far: each option's count and share, and how many answered. */
public class FeedbackSummary {
    public List<FeedbackOption> options;
    public int totalCount;
}
