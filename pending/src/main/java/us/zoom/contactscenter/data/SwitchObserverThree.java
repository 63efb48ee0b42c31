package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import cn.l_2;

import us.zoom.contactscenter.fragment.CCChatFragment;
import us.zoom.contactscenter.fragment.CCVideoCallFragment;
import us.zoom.contactscenter.fragment.CCVideoFragment;
import us.zoom.contactscenter.fragment.CCVideoPreviewFragment;
import us.zoom.contactscenter.video.captions.LanguageSelectedFragment;
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel;

import app.camera3.VirtualAudioHelper;

/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverThree
        implements Observer {
    public final int selector;
    /**
     * Typed as Object because the default branch expects a VirtualAudioHelperImpl while the
     * numbered cases expect l_2.
     */
    public final Object target;

    public SwitchObserverThree(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        // Casts run only when a value arrives. A selector paired with a target of the wrong type
        // fails with ClassCastException on delivery, not in the constructor.
        switch (this.selector) {
            default: {
                ((VirtualAudioHelper.VirtualAudioHelperImpl)this.target).handleValue(object);
                return;
            }
            case 6: {
                CCVideoViewModel.relayValue((l_2)this.target, object);
                return;
            }
            case 5: {
                LanguageSelectedFragment.passValue((l_2)this.target, object);
                return;
            }
            case 4: {
                CCVideoPreviewFragment.invokeFirst((l_2) this.target, object);
                return;
            }
            case 3: {
                CCVideoFragment.applyCallback((l_2)this.target, object);
                return;
            }
            case 2: {
                CCVideoCallFragment.forwardRecordingLambda((l_2)this.target, object);
                return;
            }
            case 1: {
                CCChatFragment.callInvokeConsumer((l_2)this.target, object);
                return;
            }
            // Case 0 exits the switch to reach the call below. Unlisted selectors, such as 7, use
            // default.
            case 0:
        }
        DataSource.callComposeFileObserver((l_2)this.target, object);
    }
}
