package us.zoom.contactscenter.data;

import android.widget.Button;

import androidx.lifecycle.Observer;

import cn.l_2;

import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment;

import app.ui.binding.DeviceSetupFragmentBinding;

import us.zoom.contactscenter.fragment.CCChatFragment;
import us.zoom.contactscenter.fragment.CCVideoCallFragment;
import us.zoom.contactscenter.fragment.CCVideoFragment;
import us.zoom.contactscenter.fragment.CCVideoPreviewFragment;
import us.zoom.contactscenter.video.captions.LanguageSelectedFragment;
import us.zoom.contactscenter.video.plist.PListFragment;
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel;

/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverSix
        implements Observer {
    public final int selector;
    /**
     * Either a DeviceSetupFragment for the default branch or an l_2 callback for cases 0 to 7. The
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
                Button button = ((DeviceSetupFragmentBinding)((DeviceSetupFragment)this.target).binding).actionButton;
                // Unboxing a null value throws NullPointerException. The observed value must be a
                // non-null Boolean.
                button.setEnabled((Boolean) object);
                return;
            }
            case 7: {
                CCVideoViewModel.forwardValue((l_2)this.target, object);
                return;
            }
            case 6: {
                PListFragment.dispatchIndex((l_2)this.target, object);
                return;
            }
            case 5: {
                LanguageSelectedFragment.forwardValue((l_2)this.target, object);
                return;
            }
            case 4: {
                CCVideoPreviewFragment.invokeSecond((l_2)this.target, object);
                return;
            }
            case 3: {
                CCVideoFragment.pushToCallback((l_2)this.target, object);
                return;
            }
            case 2: {
                CCVideoCallFragment.forwardUserLambda((l_2)this.target, object);
                return;
            }
            case 1: {
                CCChatFragment.callInvokeReceiver((l_2)this.target, object);
                return;
            }
            // Case 0 exits the switch to the DataSource call below. Other unlisted selectors use
            // default.
            case 0:
        }
        DataSource.callComposeImagesObserver((l_2)this.target, object);
    }
}
