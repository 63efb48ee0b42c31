package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import cn.l_2;

import com.miroro.inhome.delivery.upcoming_deliveries.UpComingFulfillmentsFragment;

import java.util.List;

import views.UpComingFulfillmentsBinding;

import us.zoom.contactscenter.fragment.CCChatFragment;
import us.zoom.contactscenter.fragment.CCVideoCallFragment;
import us.zoom.contactscenter.fragment.CCVideoFragment;
import us.zoom.contactscenter.fragment.CCWaitingRoomFragment;
import us.zoom.contactscenter.video.captions.FullTranscriptMessageFragment;
import us.zoom.contactscenter.viewmodel.video.CCWaitingRoomViewModel;

import androidx.recyclerview.widget.x_2;

/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverSeven
        implements Observer {
    public final int selector;
    /**
     * Either an UpComingFulfillmentsFragment for the default branch or an l_2 callback for cases 0
     * to 7.
     */
    public final Object target;

    public SwitchObserverSeven(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.selector) {
            default: {
                UpComingFulfillmentsFragment fragment = (UpComingFulfillmentsFragment)this.target;
                // A raw List, and its elements are passed to the adapter as they are. A non-List
                // value throws ClassCastException here, outside the try.
                List list = (List)object;
                // Refresh is stopped and the content made visible before the list is submitted.
                // Any Throwable in this block, such as a failed binding cast or a null binding or
                // adapter, is caught and passed on instead of escaping onChanged.
                try {
                    ((UpComingFulfillmentsBinding)fragment.binding).swipeRefresh.setRefreshing(false);
                    ((UpComingFulfillmentsBinding)fragment.binding).contentView.setVisibility(0);
                    x_2 adapter = fragment.adapter;
                    adapter.a.b(list);
                }
                catch (Throwable throwable) {
                    timber.log.Timber.e(throwable);
                }
                return;
            }
            case 7: {
                CCWaitingRoomViewModel.postCallback((l_2)this.target, object);
                return;
            }
            case 6: {
                FullTranscriptMessageFragment.forwardValue((l_2)this.target, object);
                return;
            }
            case 5: {
                CCWaitingRoomFragment.invokeObserver7((l_2)this.target, object);
                return;
            }
            case 4: {
                CCVideoFragment.forwardToCallback((l_2)this.target, object);
                return;
            }
            case 3: {
                CCVideoCallFragment.forwardFlowLambda((l_2)this.target, object);
                return;
            }
            case 2: {
                CCChatFragment.callInvokeListener((l_2)this.target, object);
                return;
            }
            case 1: {
                CCChatFragment.callInvokeTrigger((l_2)this.target, object);
                return;
            }
            // Case 0 exits the switch to the messages call below. Ints outside 0 to 7 use default.
            case 0:
        }
        DataSource.callMessagesObserver((l_2)this.target, object);
    }
}
