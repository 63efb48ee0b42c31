package com.microblink.fragment.overlay.misavio.reticleui;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.miroro.inhome.R;

import cardanimation.CardAnimator;
import cardanimation.OverlayImages;

/**
 * Plays a tilt animation on a card image. animate shows the image with the card drawable, picks
 * the animator resource for the stored direction, resets the view's rotation and starts the set.
 * cancel stops whichever set was started last.
 */
public class CardTiltAnimator implements CardAnimator {

    public TiltDirection tiltDirection;

    public enum TiltDirection {
        NEUTRAL,
        LEFT,
        RIGHT,
        UP,
        DOWN
    }

    public AnimatorSet tiltAnimatorSet;

    public CardTiltAnimator(TiltDirection tiltDirection) {
        this.tiltDirection = tiltDirection;
    }

    @Override
    public void animate(ImageView ivCard, OverlayImages overlayImages) {
        Context context = ivCard.getContext();
        // Every enum constant has a case, so animId always gets a real resource before loading.
        int animId = 0;

        ivCard.setVisibility(View.VISIBLE);
        ivCard.setImageDrawable(overlayImages.cardDrawable);
        switch (tiltDirection) {
            case NEUTRAL:
                animId = R.animator.mb_card_tilt_neutral;
                break;
            case LEFT:
                animId = R.animator.mb_card_tilt_left;
                break;
            case RIGHT:
                animId = R.animator.mb_card_tilt_right;
                break;
            case UP:
                animId = R.animator.mb_card_tilt_up;
                break;
            case DOWN:
                animId = R.animator.mb_card_tilt_down;
                break;
        }
        // The cast assumes each of the five resources is an animator set. A new set replaces the
        // reference from any earlier call.
        tiltAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, animId);
        tiltAnimatorSet.setTarget(ivCard);
        // Rotation is reset to 0 so the animation does not start from an angle left by an earlier
        // run on the same view.
        ivCard.setRotationX(0.f);
        ivCard.setRotationY(0.f);
        tiltAnimatorSet.start();
    }

    @Override
    public void cancel() {
        // The set is null until animate has run. Listeners are removed first so end() and cancel()
        // notify no one. end() jumps the view to the set's final values.
        if (tiltAnimatorSet != null) {
            tiltAnimatorSet.removeAllListeners();
            tiltAnimatorSet.end();
            tiltAnimatorSet.cancel();
        }
    }
}
