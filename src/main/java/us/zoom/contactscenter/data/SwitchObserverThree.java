/*
 * Routes each observed value by a selector set once in the constructor. Selectors 0 to 6 invoke
 * the stored target as a Function1, and any other int passes the value to the target's handleValue
 * as a VirtualAudioHelperImpl. The target's runtime type must match the selector, otherwise the
 * cast throws ClassCastException when a value arrives.
 */
package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;


import app.camera3.VirtualAudioHelper;

/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverThree
        implements Observer {
    public final int selector;
    /**
     * Typed as Object because the default branch expects a VirtualAudioHelperImpl while the
     * numbered cases expect Function1.
     */
    public final Object target;

    public SwitchObserverThree(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.selector) {
            default: {
                ((VirtualAudioHelper.VirtualAudioHelperImpl)this.target).handleValue(object);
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
            // Case 0 has no body and leaves the switch, so it reaches the same Function1 call that
            // follows. Negative selectors and selectors of 7 or more go to default.
            case 0:
        }
        ((Function1) this.target).invoke(object);
    }
}
