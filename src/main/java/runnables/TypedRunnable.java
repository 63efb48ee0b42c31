package runnables;

import ui.snackbar.SnackbarView;

/**
 * A runnable whose kind picks the step it runs on its target. Kind 5: the snackbar's message goes,
 * its switcher turning back to the empty first view with the out-animation.
 */
public class TypedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TypedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((SnackbarView) target).switcher.setDisplayedChild(0);
                break;
        }
    }
}
