package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;


/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverOne
        implements Observer {
    /**
     * Fixed at construction, so one instance always routes every value to the same static handler.
     */
    public final int selector;
    public final Function1 target;

    /**
     * The numbered handlers invoke the callback with the observed value.
     */
    public SwitchObserverOne(Function1 function1, int n) {
        this.selector = n;
        this.target = function1;
    }

    @Override
    public final void onChanged(Object object) {
        // Case 0 leaves the switch and reaches the call below. Any selector not listed,
        // including negatives and values above 7, takes the default branch.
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
