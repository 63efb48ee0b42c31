/*
 * Keeps one latest satisfaction rating per user from incoming feedback commands and turns them
 * into a shared summary of counts and percentages for five fixed options. Once register() hooks
 * the command listener into CommandManager, each FeedbackCommand with a non-empty user ID updates
 * the per-user map. computeSummary() then rebuilds every option's count and percent from scratch
 * and hands the same FeedbackSummary object to all registered FeedbackListeners. The summary and
 * its option list are single mutable objects owned here and handed out by reference, so readers
 * see later updates in place. clear() drops all ratings and zeroes the summary.
 */
package us.zoom.contactscenter.video.feedback.data;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import model.FeedbackOption;
import model.FeedbackSummary;

import us.zoom.contactscenter.video.cmd.BaseCommand;
import us.zoom.contactscenter.video.cmd.CommandListener;
import us.zoom.contactscenter.video.cmd.CommandManager;
import us.zoom.contactscenter.video.cmd.FeedbackCommand;
import us.zoom.contactscenter.video.cmd.FeedbackType;

public class FeedbackManager {
    /**
     * Volatile so the double-checked locking in getInstance() sees a fully built instance from any
     * thread.
     */
    private static volatile FeedbackManager instance;
    private List<FeedbackListener> listeners = new ArrayList<>();
    /**
     * Holds the latest rating per user ID. A user who rates again replaces the earlier rating
     * rather than adding a second one, so totalCount counts users, not commands.
     */
    private ArrayMap<String /* uid */, FeedbackType> feedbackByUser = new ArrayMap<>();
    private List<FeedbackOption> options = new ArrayList<>();
    private CommandListener listener = new CommandListener() {

        @Override
        public void onCommand(BaseCommand cmd) {
            // Commands without a user or with an empty user ID are dropped, since ratings are
            // keyed by user ID.
            if (cmd == null || cmd.user == null) {
                return;
            }
            String uid = cmd.user.getUserID();
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            if (cmd instanceof FeedbackCommand) {
                FeedbackType feedback = ((FeedbackCommand) cmd).feedbackType;
                FeedbackType lastFeedback = feedbackByUser.get(uid);
                // A repeat of the same rating from the same user changes nothing, so the summary
                // is not rebuilt and listeners are not called.
                if (lastFeedback != null && lastFeedback == feedback) {
                    return;
                }
                feedbackByUser.put(uid, feedback);
                computeSummary();
            }
        }
    };
    private FeedbackSummary summary = new FeedbackSummary();

    private FeedbackManager() {
        // The summary shares this list, so counts written into these options appear in
        // summary.options. The insertion order below fixes the index of each rating type that
        // computeSummary() relies on.
        summary.options = options;
        // Very Satisfied
        options.add(new FeedbackOption(FeedbackType.Very_Satisfied));
        // Satisfied
        options.add(new FeedbackOption(FeedbackType.Satisfied));
        // Neutral
        options.add(new FeedbackOption(FeedbackType.Neutral));
        // Unsatisfied
        options.add(new FeedbackOption(FeedbackType.Unsatisfied));
        // Very Unsatisfied
        options.add(new FeedbackOption(FeedbackType.Very_Unsatisfied));
    }

    public static FeedbackManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Recounts from the whole map each time rather than adjusting by one, so a user's changed
     * rating moves out of its old option. totalCount is at least one here, since this only runs
     * right after a put.
     */
    private void computeSummary() {
        reset();
        summary.totalCount = feedbackByUser.size();
        for (FeedbackType fb : feedbackByUser.values()) {
            FeedbackOption fbo;
            switch (fb) {
                case Very_Satisfied:
                    fbo = options.get(0);
                    break;
                case Satisfied:
                    fbo = options.get(1);
                    break;
                case Neutral:
                    fbo = options.get(2);
                    break;
                case Unsatisfied:
                    fbo = options.get(3);
                    break;
                case Very_Unsatisfied:
                    fbo = options.get(4);
                    break;
                default:
                    fbo = options.get(0);
                    break;
            }
            fbo.count++;
        }
        // the last option with a nonzero count takes the remainder so that the percentages add up to 100
        int percentTotal = 0;
        int lastCounted = 0;
        // Integer division truncates, so the last option with a nonzero count takes the remainder.
        // For example, counts 0,1,1,1,0 with a total of 3 give 0, 33, 33, 34 and 0.
        for (int i = 0; i < options.size(); i++) {
            FeedbackOption fbo = options.get(i);
            // Each percent is truncated by integer division, e.g. 2 of 7 gives 28.
            percentTotal += fbo.percent = fbo.count * 100 / summary.totalCount;
            if (fbo.count > 0) {
                lastCounted = i;
            }
        }
        options.get(lastCounted).percent += 100 - percentTotal;
        // Listeners are called synchronously, each with the same shared summary object.
        for (FeedbackListener l : listeners) {
            l.onSummaryChanged(summary);
        }
    }

    public void register() {
        CommandManager.getInstance().addListener(listener);
    }

    public void unregister() {
        CommandManager.getInstance().removeListener(listener);
    }

    public int getTotalCount() {
        return summary.totalCount;
    }

    public FeedbackSummary getSummary() {
        return summary;
    }

    public void addListener(FeedbackListener listener) {
        // Duplicates are ignored, so a listener added twice is still called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FeedbackListener listener) {
        listeners.remove(listener);
    }

    private void reset() {
        // Zeroes counts and percents in place, keeping the option objects and their order so
        // references held elsewhere stay valid.
        summary.totalCount = 0;
        for (FeedbackOption f : options) {
            f.percent = 0;
            f.count = 0;
        }
    }

    public void clear() {
        // Listeners are not notified here; they see the zeroed summary only when they next read
        // it.
        feedbackByUser.clear();
        reset();
    }

    public interface FeedbackListener {
        void onSummaryChanged(FeedbackSummary summary);
    }
}
