/*
 * When run, it paints the card overlay's splash at once: it tints the host background and makes
 * the icon and message visible, and DelayedRunTask later reverses exactly these changes.
 */
package viewfinder;

import android.view.View;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import cardstatus.CardStatusOverlay;

/** Shows the card overlay's splash: the icon and the text over the viewfinder in the given colour. */
public class SplashTask implements Runnable {
    public final CardStatusOverlay overlay;
    public final Drawable icon;
    public final String text;
    public final int colorRes;

    public SplashTask(CardStatusOverlay overlay, Drawable icon, String text, int colorRes) {
        this.overlay = overlay;
        this.icon = icon;
        this.text = text;
        this.colorRes = colorRes;
    }

    @Override
    public void run() {
        // colorRes is a colour resource id resolved against the host's context, not an ARGB value,
        // and an id that names no colour makes getColor throw.
        overlay.host.setBackgroundColor(ContextCompat.getColor(overlay.host.getContext(), colorRes));
        overlay.iconView.setImageDrawable(icon);
        overlay.iconView.setVisibility(View.VISIBLE);
        overlay.messageView.setText(text);
        overlay.messageView.setVisibility(View.VISIBLE);
    }
}
