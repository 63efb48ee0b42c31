package torch;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.microblink.view.recognition.RecognizerRunnerView;

/**
 * The scan overlay's torch button: each tap switches the torch state and shows the matching icon.
 * The scanning view (the stand-in, with no camera device) has no torch to light. Without a button
 * (an overlay that hides it) there is nothing to bind.
 */
public class TorchButtonController extends gg.e_2 {
    public boolean torchOn;

    public void bind(ImageView button, RecognizerRunnerView view, Drawable onDrawable, Drawable offDrawable) {
        if (button == null) {
            return;
        }
        button.setImageDrawable(offDrawable);
        button.setOnClickListener(v -> {
            torchOn = !torchOn;
            button.setImageDrawable(torchOn ? onDrawable : offDrawable);
        });
    }
}
