package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import cn.l_2;

import com.miroro.inhome.messaging.message.core.impl.ImplMessageDispatcher;

import us.zoom.contactscenter.fragment.CCChatFragment;
import us.zoom.contactscenter.fragment.CCVideoCallFragment;
import us.zoom.contactscenter.fragment.CCVideoFragment;
import us.zoom.contactscenter.fragment.CCWaitingRoomFragment;
import us.zoom.contactscenter.im.banner.QuickReplyBaseContextMenuDialog;
import us.zoom.contactscenter.video.captions.FullTranscriptMessageFragment;
import us.zoom.contactscenter.viewmodel.video.CCWaitingRoomViewModel;

import app.feedback.RankedItem;

/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverFive
        implements Observer {
    public final int selector;
    /**
     * Holds an ImplMessageDispatcher for the default branch or an l_2 callback for cases 0 to 9.
     * The selector must match whichever one was passed.
     */
    public final Object target;

    public SwitchObserverFive(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        // Cases 1 and 2 both reach CCChatFragment but call different methods, so the two selectors
        // are not interchangeable.
        switch (this.selector) {
            default: {
                // Both the target and the value are cast here, so the observed value must be a
                // RankedItem or ClassCastException is thrown on delivery.
                ImplMessageDispatcher.enqueueMessage((ImplMessageDispatcher)this.target, (RankedItem)object);
                return;
            }
            case 9: {
                CCWaitingRoomViewModel.invokeInstructionCallback((l_2)this.target, object);
                return;
            }
            case 8: {
                FullTranscriptMessageFragment.passValue((l_2)this.target, object);
                return;
            }
            case 7: {
                QuickReplyBaseContextMenuDialog.invokeCallback((l_2)this.target, object);
                return;
            }
            case 6: {
                CCWaitingRoomFragment.invokeObserver5((l_2)this.target, object);
                return;
            }
            case 5: {
                CCVideoFragment.sendToCallback((l_2)this.target, object);
                return;
            }
            case 4: {
                CCVideoFragment.runCallback((l_2)this.target, object);
                return;
            }
            case 3: {
                CCVideoCallFragment.forwardCallbackLambda((l_2)this.target, object);
                return;
            }
            case 2: {
                CCChatFragment.callInvokeProcessor((l_2)this.target, object);
                return;
            }
            case 1: {
                CCChatFragment.callInvokeHandler((l_2)this.target, object);
                return;
            }
            // Case 0 exits the switch to the URI call below. Ints outside 0 to 9 fall to default.
            case 0:
        }
        DataSource.callUriObserver((l_2)this.target, object);
    }
}
