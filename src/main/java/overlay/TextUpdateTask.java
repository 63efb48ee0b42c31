package overlay;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.heapanalytics.android.internal.HeapInternal;
import com.microblink.fragment.overlay.misavio.legacy.documentverification.LegacyDocumentVerificationOverlay;
import com.miroro.inhome.R;

import cardstatus.CardStatusOverlay;

import viewfinder.SplashTask;

/**
 * This is runnable used to update the text and icon of field
 */
public class TextUpdateTask implements Runnable {

  public final LegacyDocumentVerificationOverlay view;
  public final String text;
  public final Drawable leftDrawable;
  public final String message;
  public final Drawable rightDrawable;

  public TextUpdateTask(LegacyDocumentVerificationOverlay view, String text,
      Drawable leftDrawable, String message, Drawable rightDrawable) {
    this.view = view;
    this.text = text;
    this.leftDrawable = leftDrawable;
    this.message = message;
    this.rightDrawable = rightDrawable;
  }

  @Override
  public void run() {
    // The text view is hidden first and stays hidden, because this task never makes it visible
    // again.
    this.view.instructionsView.setVisibility(View.INVISIBLE);
    // post the drawable and text update to the card overlay
    CardStatusOverlay cardOverlay = this.view.cardOverlay;
    // Without a card overlay the splash is skipped, but the text and icon are still updated. The
    // splash is queued on the host rather than run here.
    if (cardOverlay != null) {
      cardOverlay.host.post(new SplashTask(cardOverlay, leftDrawable, text, R.color.mb_viewfinder_inner_splash));
    }
    // update the text view and its icon
    HeapInternal.suppress_android_widget_TextView_setText(this.view.instructionsView, message);
    // Only the right-hand drawable is set; passing null clears any left, top or bottom one.
    this.view.instructionsView.setCompoundDrawablesWithIntrinsicBounds(null, null,
        rightDrawable, null);
  }
}
