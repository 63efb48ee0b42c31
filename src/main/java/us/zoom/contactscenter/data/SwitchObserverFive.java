package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import com.miroro.inhome.messaging.message.core.impl.ImplMessageDispatcher;


import app.feedback.RankedItem;

/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverFive
        implements Observer {
    public final int selector;
    /**
     * Holds an ImplMessageDispatcher for the default branch or a Function1 callback for cases 0 to 9.
     * The selector must match whichever one was passed.
     */
    public final Object target;

    public SwitchObserverFive(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.selector) {
            default: {
                // Both the target and the value are cast here, so the observed value must be a
                // RankedItem or ClassCastException is thrown on delivery.
                ((ImplMessageDispatcher)this.target).enqueueMessage((RankedItem)object);
                return;
            }
            case 9: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 8: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 7: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 6: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 5: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 4: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 3: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 2: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 1: {
                ((Function1) this.target).invoke(object);
                return;
            }
            // Case 0 exits the switch to the call below. Ints outside 0 to 9 fall to default.
            case 0:
        }
        ((Function1) this.target).invoke(object);
    }
}
