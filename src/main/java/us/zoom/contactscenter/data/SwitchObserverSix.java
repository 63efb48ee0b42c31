package us.zoom.contactscenter.data;

import android.widget.Button;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment;

import com.miroro.inhome.onboarding.databinding.FragmentDeviceSetupBinding;


/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverSix
        implements Observer {
    public final int selector;
    /**
     * Either a DeviceSetupFragment for the default branch or a Function1 callback for cases 0 to 7. The
     * selector must match the type passed.
     */
    public final Object target;

    public SwitchObserverSix(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.selector) {
            default: {
                // Reads the fragment's binding at delivery time, so a null binding throws
                // NullPointerException here.
                Button button = ((FragmentDeviceSetupBinding)((DeviceSetupFragment)this.target).getBinding()).next;
                // Unboxing a null value throws NullPointerException. The observed value must be a
                // non-null Boolean.
                button.setEnabled((Boolean) object);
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
            // Case 0 exits the switch to the call below. Other unlisted selectors use
            // default.
            case 0:
        }
        ((Function1) this.target).invoke(object);
    }
}
