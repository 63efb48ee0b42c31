/*
 * Runs as a task that animates a settings object's start and end values into swapped positions
 * over 250 ms, with the settings object receiving each frame.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SettingsAnimator implements Runnable {
    public final AnimatedSettings settings;

    public SettingsAnimator(AnimatedSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        // Cancels an earlier run so two animators don't feed the same listener at once.
        if (settings.animator != null) {
            settings.animator.cancel();
        }
        // Animate from the current range to its reverse
        settings.animator = ValueAnimator.ofObject(settings.new Evaluator(null), new AnimatedSettings.Range(settings.startValue, settings.endValue), new AnimatedSettings.Range(settings.endValue, settings.startValue));
        settings.animator.setDuration(250L);
        settings.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        settings.animator.addUpdateListener(settings);
        settings.animator.start();
    }
}
