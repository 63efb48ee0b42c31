/*
 * Callback pair for a feedback submission and for its success or failure.
 */
package us.zoom.contactscenter.video.view;

public interface FeedbackCallback {

    void onSubmit();

    void onResult(boolean success);
}
