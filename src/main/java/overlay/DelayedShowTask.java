package overlay;

import android.view.View;
import android.widget.TextView;

import cardstatus.CardStatusOverlay;

import com.microblink.fragment.overlay.misavio.legacy.documentverification.LegacyDocumentVerificationOverlay;

import viewfinder.DelayedRunTask;

/**
 * This is runnable that schedules showing the text view through the card overlay
 */
public class DelayedShowTask implements Runnable {

  public final LegacyDocumentVerificationOverlay view;

  public DelayedShowTask(LegacyDocumentVerificationOverlay view) {
    this.view = view;
  }

  @Override
  public void run() {
    CardStatusOverlay cardOverlay = view.cardOverlay;
    Runnable showInstructions = new Runnable() {
      @Override
      public void run() {
        // view.b is read when the inner task runs, so a view cleared in the meantime is skipped.
        TextView instructions = view.instructionsView;
        if (instructions != null) {
          instructions.setVisibility(View.VISIBLE);
        }
      }
    };
    // Posted with no delay; the 500L value goes to DelayedRunTask instead.
    cardOverlay.host.postDelayed(new DelayedRunTask(cardOverlay, 500L, showInstructions), 0L);
  }
}
