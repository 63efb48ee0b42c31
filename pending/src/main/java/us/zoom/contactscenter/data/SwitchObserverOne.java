package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import cn.l_2;

import us.zoom.contactscenter.fragment.CCChatFragment;
import us.zoom.contactscenter.fragment.CCVideoCallFragment;
import us.zoom.contactscenter.fragment.CCVideoFragment;
import us.zoom.contactscenter.fragment.CCWaitingRoomFragment;
import us.zoom.contactscenter.im.banner.SendMediaMenuDialog;
import us.zoom.contactscenter.video.captions.FullTranscriptMessageFragment;
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel;

/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverOne
        implements Observer {
    /**
     * Fixed at construction, so one instance always routes every value to the same static handler.
     */
    public final int selector;
    public final l_2 target;

    /**
     * The callback is passed unchanged as the first argument of the chosen handler, and the
     * observed value is passed as the second.
     */
    public SwitchObserverOne(l_2 function1, int n) {
        this.selector = n;
        this.target = function1;
    }

    @Override
    public final void onChanged(Object object) {
        // Case 0 leaves the switch and reaches the DataSource call below. Any selector not listed,
        // including negatives and values above 7, takes the default branch.
        switch (this.selector) {
            default: {
                CCVideoViewModel.deliverValue(this.target, object);
                return;
            }
            case 7: {
                FullTranscriptMessageFragment.deliverValue(this.target, object);
                return;
            }
            case 6: {
                SendMediaMenuDialog.dispatch(this.target, object);
                return;
            }
            case 5: {
                CCWaitingRoomFragment.invokeObserver6(this.target, object);
                return;
            }
            case 4: {
                CCVideoFragment.deliverToCallback(this.target, object);
                return;
            }
            case 3: {
                CCVideoFragment.relayToCallback(this.target, object);
                return;
            }
            case 2: {
                CCVideoCallFragment.forwardIntegerLambda(this.target, object);
                return;
            }
            case 1: {
                CCChatFragment.callInvokeAction(this.target, object);
                return;
            }
            case 0:
        }
        DataSource.callSendEnabledObserver(this.target, object);
    }
}
