package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import us.zoom.contactscenter.fragment.CCFileContentFragment;

import resource.Resource;

/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverFour
        implements Observer {
    public final int selector;
    /**
     * Typed as Object so one class can hold either a CCFileContentFragment, used by default, or an
     * Function1 callback, used by cases 0 to 9.
     */
    public final Object target;

    public SwitchObserverFour(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        // Each cast is checked only when a value arrives. A selector paired with the wrong target,
        // or a default-branch value that is not a Resource, throws ClassCastException on delivery.
        switch (this.selector) {
            default: {
                ((CCFileContentFragment) this.target).applyResource((Resource) object);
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
            // Case 0 leaves the switch and runs the call below. Selectors outside 0 to 9
            // reach the default branch.
            case 0:
        }
        ((Function1) this.target).invoke(object);
    }
}
