/*
 * When run, it waits the delay, clears the background, hides the icon and message that SplashTask
 * shows, and then runs next.
 */
package viewfinder;

import android.graphics.Color;
import android.view.View;

import cardstatus.CardStatusOverlay;

/** After the delay, hides the card overlay's splash and then runs the next task. */
public class DelayedRunTask implements Runnable {
    public final CardStatusOverlay overlay;
    public final long delay;
    public final Runnable next;

    public DelayedRunTask(CardStatusOverlay overlay, long delay, Runnable next) {
        this.overlay = overlay;
        this.delay = delay;
        this.next = next;
    }

    @Override
    public void run() {
        // postDelayed counts the delay in milliseconds from run() and executes on the host view's
        // UI thread, so next starts only after the splash is hidden.
        overlay.host.postDelayed(() -> {
            overlay.host.setBackgroundColor(Color.TRANSPARENT);
            overlay.iconView.setVisibility(View.GONE);
            overlay.messageView.setVisibility(View.GONE);
            next.run();
        }, delay);
    }
}
