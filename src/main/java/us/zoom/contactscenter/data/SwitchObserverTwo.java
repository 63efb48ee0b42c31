package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;


/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverTwo
        implements Observer {
    public final int selector;
    /**
     * Every handler invokes it with the observed value, untouched.
     */
    public final Function1 target;

    /**
     * The selector is set only here and never changes, so each instance always uses one handler.
     */
    public SwitchObserverTwo(Function1 function1, int n) {
        this.selector = n;
        this.target = function1;
    }

    @Override
    public final void onChanged(Object object) {
        // Case 0 leaves the switch and falls through to the call below. Cases 1 to 7
        // return from their own branch, and any other int takes the default branch.
        switch (this.selector) {
            default: {
                this.target.invoke(object);
                return;
            }
            case 7: {
                this.target.invoke(object);
                return;
            }
            case 6: {
                this.target.invoke(object);
                return;
            }
            case 5: {
                this.target.invoke(object);
                return;
            }
            case 4: {
                this.target.invoke(object);
                return;
            }
            case 3: {
                this.target.invoke(object);
                return;
            }
            case 2: {
                this.target.invoke(object);
                return;
            }
            case 1: {
                this.target.invoke(object);
                return;
            }
            case 0:
        }
        this.target.invoke(object);
    }
}
